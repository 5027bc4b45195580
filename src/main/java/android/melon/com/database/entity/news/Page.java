/*
 * Describes one catalog page from the catalogPages array: its page image id under the pageImage
 * key and its position under index. It has no table and is stored only inside the JSON text of
 * NewsEntity.
 */
package android.melon.com.database.entity.news;

import com.google.gson.annotations.SerializedName;

public class Page {

    //Http fields
    public static final String PAGE_IMAGE_ID_HTTP = "pageImage";
    public static final String INDEX_HTTP = "index";

    @SerializedName(PAGE_IMAGE_ID_HTTP)
    private String mImageId;

    @SerializedName(INDEX_HTTP)
    private int mIndex;

    public Page() {}

    public String getImageId() {
        return mImageId;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setImageId(@SuppressWarnings("SameParameterValue") String imageId) {
        this.mImageId = imageId;
    }

    public void setIndex(@SuppressWarnings("SameParameterValue") int index) {
        this.mIndex = index;
    }

}
