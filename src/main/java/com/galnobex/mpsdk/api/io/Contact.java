/*
 * Immutable contact record holding an id, name, phone, photo URI and the isPhyreUser flag. It can
 * be passed between Android components as a Parcelable and stored with Gson, where the photo URI
 * goes through GsonUriTypeHierarchyAdapter. writeToParcel and the Parcel constructor must handle
 * the fields in the same order, and CREATOR connects that constructor to the Parcelable framework.
 */
package com.galnobex.mpsdk.api.io;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import app.support2.LottieAndCacheHelper;

import com.galnobex.extras.GsonUriTypeHierarchyAdapter;

public class Contact implements Parcelable {
  public static final Parcelable.Creator<Contact> CREATOR;
  private final String mDisplayName;
  private final String mId;
  private final boolean mIsPhyreUser;
  private final String mPhoneNumber;
  /**
   * Gson has no built-in Uri mapping, so the adapter stores the URI as its string form.
   */
  @JsonAdapter(GsonUriTypeHierarchyAdapter.class)
  private final Uri mPhotoUri;

  public Contact(String id, String displayName, String phoneNumber, Uri photoUri, boolean isPhyreUser) {
    this.mId = id;
    this.mDisplayName = displayName;
    this.mPhoneNumber = phoneNumber;
    this.mPhotoUri = photoUri;
    this.mIsPhyreUser = isPhyreUser;
  }

  public String getId() {
    return this.mId;
  }

  public String getDisplayName() {
    return this.mDisplayName;
  }

  public String getPhoneNumber() {
    return this.mPhoneNumber;
  }

  public Uri getPhotoUri() {
    return this.mPhotoUri;
  }

  public boolean isPhyreUser() {
    return this.mIsPhyreUser;
  }

  public String getNameOrPhone() {
    // Returns the display name when LottieAndCacheHelper.isNotBlank accepts it, and otherwise the
    // phone number, which may itself be null.
    return LottieAndCacheHelper.isNotBlank(this.mDisplayName) ? this.mDisplayName : this.mPhoneNumber;
  }

  @Override // android.os.Parcelable
  public int describeContents() {
    return 0;
  }

  @Override // android.os.Parcelable
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.mId);
    dest.writeString(this.mDisplayName);
    dest.writeString(this.mPhoneNumber);
    // The Uri is written as a nested Parcelable, so reading it back needs a class loader that
    // knows Uri.
    dest.writeParcelable(this.mPhotoUri, flags);
    // The boolean travels as one byte, 1 or 0, and the reader treats any nonzero byte as true.
    dest.writeByte(this.mIsPhyreUser ? (byte) 1 : (byte) 0);
  }

  /**
   * Reads in exactly the order writeToParcel writes; swapping any two reads would shift every
   * later field.
   */
  public Contact(Parcel in) {
    this.mId = in.readString();
    this.mDisplayName = in.readString();
    this.mPhoneNumber = in.readString();
    // The class loader of Uri lets the parcel rebuild the Uri subclass that was written.
    this.mPhotoUri = (Uri) in.readParcelable(Uri.class.getClassLoader());
    this.mIsPhyreUser = in.readByte() != 0;
  }

  static {
    // Lets Android rebuild single Contacts and Contact arrays from a Parcel.
    Parcelable.Creator<Contact> creator = new Parcelable.Creator<Contact>() {
      @Override // android.os.Parcelable.Creator
      public Contact createFromParcel(Parcel source) {
        return new Contact(source);
      }

      @Override // android.os.Parcelable.Creator
      public Contact[] newArray(int size) {
        return new Contact[size];
      }
    };
    CREATOR = creator;
  }

  public String toString() {
    return "Contact{mId='" + this.mId + "', mDisplayName='" + this.mDisplayName + "', mPhoneNumber='" + this.mPhoneNumber + "', mPhotoUri=" + this.mPhotoUri + ", mIsPhyreUser=" + this.mIsPhyreUser + '}';
  }
}
