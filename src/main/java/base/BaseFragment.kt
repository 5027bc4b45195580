package base

import androidx.fragment.app.Fragment

/** The plain fragment base the screens and their injecting bases extend. */
abstract class BaseFragment : Fragment()
