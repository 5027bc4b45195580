package issuecard

import androidx.fragment.app.Fragment

/** The issue-card screen's base: a plain fragment, its objects set by the screen's injector. */
abstract class IssueCardBaseFragment : Fragment()
