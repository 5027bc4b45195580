/*
 * Shows a circular avatar for a contact, retailer or status: either a photo loaded with Glide into
 * the circle image view, or the first character of a name in a text view. The bind methods pick
 * between the two, and a failed photo load hides the image and falls back to the initial. The bind
 * and show methods only make views visible and change styling; they never hide the initial or
 * restore the border. So reset is what returns a reused view to the defaults captured at
 * construction. Contacts with the id "dms" get a fixed icon when they have no photo.
 */
package com.galnobex.ui.payment.custom_view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.GlideException;
import com.galnobex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import imageload.PhotoLoadListener;

import app.settings2.ViewUtils;

import androidx.core.content.ContextCompat;

import contacts2.PhoneContact;

/**
 * Component which renders the contact photo or initial based on a custom background
 */
public class ContactPhotoView extends LinearLayout {
    /**
     * Both fields are filled by ButterKnife.bind in the constructor, so they stay null until it
     * runs.
     */
    @BindView(R.id.contact_photo_view_text_view)
    TextView vPhotoText;
    @BindView(R.id.contact_photo_view_photo_circle_image_view)
    CircleImageView vPhotoImage;

    /**
     * The text view's background and colors as inflated from the layout, kept so reset can undo
     * the styling applied by bindContactName and showRetailerPhoto.
     */
    private final Drawable defaultTextBackground;
    private final ColorStateList defaultTextColors;

    public ContactPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.contact_photo_view, this);
        ButterKnife.bind(this, this);
        // Read only after binding, since vPhotoText is null before it; this captures the layout's
        // styling before any bind method overrides it.
        defaultTextBackground = vPhotoText.getBackground();
        defaultTextColors = vPhotoText.getTextColors();
    }

    /**
     * Makes the image visible before the request finishes; the name is used only if loading fails,
     * to show its initial instead.
     */
    public final void loadPhoto(RequestManager glide, Uri photoUri, final String name) {
        vPhotoImage.setVisibility(View.VISIBLE);
        glide.load(photoUri)
                .dontAnimate()
                .listener(new PhotoLoadListener<Drawable>() {
                    @Override
                    public final void onLoaded(Drawable resource) {
                        // Nothing to do; the image view shows the loaded photo
                    }

                    @Override
                    public final boolean onLoadFailed(GlideException e) {
                        // On failure the image is hidden and the name's initial is shown; with an
                        // empty name nothing is visible after this.
                        vPhotoImage.setVisibility(View.GONE);
                        showInitial(name);
                        return true;
                    }
                })
                .into(vPhotoImage);
    }

    /**
     * Clears the Glide request into the image first so a late result from a previous bind cannot
     * land on the reset view. It then restores the text styling and the default 1dp grey900 border
     * that other methods change.
     */
    public final void reset() {
        Glide.with(getContext())
                .clear(vPhotoImage);
        vPhotoText.setVisibility(View.GONE);
        vPhotoText.setBackground(defaultTextBackground);
        vPhotoText.setTextColor(defaultTextColors);
        vPhotoImage.setImageDrawable(null);
        vPhotoImage.setVisibility(View.GONE);
        vPhotoImage.setBorderWidth((int) ViewUtils.dpToPx(1, getContext()));
        vPhotoImage.setBorderColor(ContextCompat.getColor(getContext(), R.color.grey900));
    }

    /**
     * Shows only the first char, so "Alice" becomes "A"; a null or empty name leaves the text view
     * as it was, which is hidden after reset.
     */
    public final void showInitial(String displayName) {
        if (!TextUtils.isEmpty(displayName)) {
            vPhotoText.setVisibility(View.VISIBLE);
            vPhotoText.setText(displayName.subSequence(0, 1));
        }
    }

    public final void bindContact(RequestManager glide, PhoneContact contact) {
        // getId must be non-null, as equals is called on it. For the "dms" id the border is
        // dropped. Without a photo the donate icon is shown and the method ends; with a photo it
        // falls through to the normal load, still borderless.
        if (contact.getId().equals("dms")) {
            vPhotoImage.setBorderWidth(0);

            if (contact.getPhotoUri() == null) {
                vPhotoImage.setImageResource(R.drawable.ic_donate);
                vPhotoImage.setVisibility(View.VISIBLE);
                vPhotoImage.setBorderWidth(0);
                return;
            }
        }

        Uri photoUri = contact.getPhotoUri();
        String displayName = contact.getDisplayName();
        if (photoUri != null) {
            loadPhoto(glide, photoUri, displayName);
        } else {
            showInitial(displayName);
        }
    }

    /**
     * Same as bindContact, except that an empty name becomes "Unknown", so the fallback initial is
     * "U" instead of nothing, and the no-photo initial uses grey500 text on the newer background
     * drawable.
     */
    public final void bindContactName(RequestManager glide, PhoneContact contact) {
        if (contact.getId().equals("dms")) {
            vPhotoImage.setBorderWidth(0);

            if (contact.getPhotoUri() == null) {
                vPhotoImage.setImageResource(R.drawable.ic_donate);
                vPhotoImage.setVisibility(View.VISIBLE);
                vPhotoImage.setBorderWidth(0);
                return;
            }
        }

        Uri photoUri = contact.getPhotoUri();
        String displayName = contact.getDisplayName();
        displayName = TextUtils.isEmpty(displayName) ? "Unknown" : displayName;
        if (photoUri != null) {
            loadPhoto(glide, photoUri, displayName);
        } else {
            showInitial(displayName);
            // Applied after showInitial and only when there is no photo; a failed photo load shows
            // the initial with whatever styling the text view currently has.
            vPhotoText.setTextColor(ContextCompat.getColor(vPhotoText.getContext(), R.color.grey500));
            vPhotoText.setBackgroundResource(R.drawable.contact_photo_text_view_background_new_design);
        }
    }

    /**
     * Sets a grey400 border and the merchant text background before loading, so a failed load
     * shows the initial on the merchant background.
     */
    public final void showRetailerPhoto(RequestManager glide, Uri photoUrl, String name) {
        vPhotoImage.setBorderColor(ContextCompat.getColor(getContext(), R.color.grey400));
        vPhotoImage.setBorderWidth(getResources().getDimensionPixelSize(R.dimen.retailer_logo_border_width));
        vPhotoText.setBackgroundResource(R.drawable.merchant_photo_text_view_background);
        loadPhoto(glide, photoUrl, name);
    }

    /**
     * Replaces the image with the success drawable and no border; it does not hide the initial, so
     * reset first if one may be showing.
     */
    public final void showSuccess() {
        vPhotoImage.setImageResource(R.drawable.ic_success);
        vPhotoImage.setVisibility(View.VISIBLE);
        vPhotoImage.setBorderWidth(0);
    }
}
