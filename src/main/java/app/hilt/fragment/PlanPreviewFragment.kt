package app.hilt.fragment

import com.galnobex.GalnoBex
import com.galnobex.R

/**
 * One page of the plans pager: the plan's benefits (fragment_plan_preview). The pager hands it
 * the plan id and view mode under "argument-plan-id" and "argument-view-mode".
 */
class PlanPreviewFragment : InjectableFragment() {
    override fun getLayoutResId(): Int = R.layout.fragment_plan_preview

    override fun getLoadTag(app: GalnoBex): String = "plan-preview-" + arguments?.getSerializable("argument-plan-id")
}
