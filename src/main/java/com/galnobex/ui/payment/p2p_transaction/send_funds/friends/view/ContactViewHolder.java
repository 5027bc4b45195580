/*
 * Holds one row of a contact list: it binds a PhoneContact into the photo, name, phone number and
 * brand logo views, and reports row clicks to a ViewModelProvider listener. Rows are recycled, so
 * bind first resets every view it may change and then fills them from the new contact. The
 * selected flag is read on each bind and switches the row to a success photo on a grey background.
 */
package com.galnobex.ui.payment.p2p_transaction.send_funds.friends.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.galnobex.R;
import com.galnobex.ui.payment.custom_view.ContactNameTextView;
import com.galnobex.ui.payment.custom_view.ContactPhotoView;

import payment.provider.PaymentProvider;

import contacts2.PhoneContact;

import r60.ViewModelProvider;

public class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.adapter_contact_contact_photo_view)
    ContactPhotoView vContactPhoto;

    @BindView(R.id.tvContactName)
    ContactNameTextView vContactNameText;

    @BindView(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;

    @BindView(R.id.brand_logo)
    ImageView brandLogoView;

    public final RequestManager requestManager;
    public final ViewModelProvider listener;
    public PhoneContact contact;
    public boolean selected;

    public ContactViewHolder(View itemView, RequestManager requestManager, ViewModelProvider listener) {
        super(itemView);
        // Fills the @BindView fields from the row view, so it must come before any use of them.
        ButterKnife.bind(this, itemView);

        this.requestManager = requestManager;
        this.listener = listener;
        // The whole row is the click target, and onClick reports the contact from the latest bind.
        itemView.setOnClickListener(this);
    }

    public void bind(PhoneContact contact) {
        // Clears what a previous contact left behind: the photo, the name's drawables, the logo
        // and any grey selected background.
        vContactPhoto.reset();
        vContactNameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        brandLogoView.setImageDrawable(null);
        itemView.setBackgroundResource(R.color.white);

        this.contact = contact;
        vContactNameText.setText(contact.getDisplayName());

        // A contact whose id is "dms" shows no phone number. Every other contact gets its number
        // in PhoneNumberUtil's INTERNATIONAL form, with the leading plus and country code.
        if (this.contact.getId().equals("dms")) {
            if (tvPhoneNumber.getVisibility() == View.VISIBLE) {
                tvPhoneNumber.setVisibility(View.GONE);
            }
        } else {
            String parsingPhoneNumber = PhoneNumberUtil.getInstance().format(
                    contact.getPhoneNumber(), PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
            tvPhoneNumber.setText(parsingPhoneNumber);
            if (tvPhoneNumber.getVisibility() != View.VISIBLE) {
                tvPhoneNumber.setVisibility(View.VISIBLE);
            }
        }

        if(selected) {
            vContactPhoto.showSuccess();
            itemView.setBackgroundResource(R.color.grey100);
        } else {
            vContactPhoto.bindContact(requestManager, contact);
        }

        // Display brand logo
        if (contact.hasBrands()) {
            PaymentProvider brandEnum = contact.getPrimaryBrand().getBrand();
            // A primary brand with no PaymentProvider, or one outside the four listed cases,
            // leaves the logo empty, as reset above.
            if (brandEnum != null)
                switch (brandEnum) {
                    case PHYRE:
                        brandLogoView.setImageResource(R.drawable.ic_phyre_logomark);
                        break;
                    case A1:
                        brandLogoView.setImageResource(R.drawable.ic_a1_logomark);
                        break;
                    case VIVACOM:
                        brandLogoView.setImageResource(R.drawable.ic_vivacom_logomark);
                        break;
                    case BACB:
                        brandLogoView.setImageResource(R.drawable.ic_bacb_logomark);
                        break;
                }
        }
    }

    @Override
    public void onClick(View v) {
        if(listener != null) {
            // Passes the contact from the most recent bind. Before the first bind it is still
            // null.
            listener.onContactClicked(contact);
        }
    }
}
