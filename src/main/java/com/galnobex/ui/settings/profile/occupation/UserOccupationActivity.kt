/*
 * Shows a toolbar screen that hosts UpdateOccupationFragment and closes after the user picks an
 * occupation. onCreate injects the activity through its generated component, builds a
 * SingleEventViewModel from the injected factory, and adds the fragment with any preselected
 * occupation from the intent. When the fragment reports a selection, onOccupationSelected posts a
 * unit value to the view model's singleEvent, and the activity calls finish whenever
 * singleEventView emits.
 */
package com.galnobex.ui.settings.profile.occupation

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import binding.inflateAndBind
import app.databinding.ToolbarBinding3
import subscription.plans.ui.PlansBaseActivity as EventBaseActivity
import app.events2.SingleEventViewModel
import app.fragment2.ClickRouter
import app.livedata.LiveDataUtils
import com.galnobex.R
import com.galnobex.occupation.domain.UserOccupation
import com.galnobex.occupation.update.ui.UpdateOccupationFragment
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import occupation.OccupationActivityInjector
import org.parceler.Parcels

class UserOccupationActivity : EventBaseActivity(), UpdateOccupationFragment.OccupationSelectionListener, GeneratedComponentManager<Any> {
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    private val tag = "UserOccupationActivity"

    override fun getTag(): String {
        return tag
    }

    /**
     * Set only by the injection call at the start of onCreate; because it is lateinit, reading it
     * before that call throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: SingleEventViewModel

    /**
     * The chosen occupation is not used here; the call only signals the view model, so viewModel
     * must already be assigned in onCreate.
     */
    override fun onOccupationSelected(occupation: UserOccupation) {
        LiveDataUtils.setUnitValue(viewModel.singleEvent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (generatedComponent() as OccupationActivityInjector).injectUserOccupationActivity(this)
        // Injection has already run at this point, so viewModelFactory is ready when the view
        // model is built below.
        super.onCreate(savedInstanceState)


        val viewBinding: ToolbarBinding3 =
            inflateAndBind(this, R.layout.activity_user_occupation)

        //Assigning click listener to toolbar
        viewBinding.toolbar.setNavigationOnClickListener(
            ClickRouter(
                this,
                10
            )
        )

        viewModel =
            ViewModelProvider(this, viewModelFactory)[SingleEventViewModel::class.java]
        viewModel.singleEventView.observe(this) { finish() }

        val occupation: UserOccupation? =
            Parcels.unwrap(this.intent.getParcelableExtra<Parcelable>("preselected-item"))

        supportFragmentManager.commit {
            val fragment = UpdateOccupationFragment.newInstance(
                getString(R.string.profile_occupation_screen_title), null,
                getString(R.string.save), occupation
            )
            add(R.id.flContainer, fragment)
        }
    }
}
