package app.topup2

import android.view.View
import android.widget.AdapterView
import app.databinding.OnboardingBinding
import app.settings2.ViewUtils

internal class SpinnerItemSelectedListener(private val binding: OnboardingBinding, private val fragment: TopUpWithCardFragment) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(view: AdapterView<*>?, view2: View?, i: Int, j: Long) {

        // The selected index selects the balance. The keyboard opens on the input whether or
        // not anything is selected.
        fragment.getPresenter().selectBalance(i)

        ViewUtils.showKeyboard(fragment.activity, binding.inputText)
    }

    override fun onNothingSelected(view: AdapterView<*>?) {
        
        ViewUtils.showKeyboard(fragment.activity, binding.inputText)
    }
}
