package app.contacts.picker

import androidx.fragment.app.Fragment

/** The screen that hosts the contact picker sheet; a picked contact opens send money from it. */
class ContactPickerBottomSheet : Fragment()
