/*
 * Holds one news item as it arrives from the server and as it is kept in the News table. Each
 * field carries both a Gson JSON key and an ORMLite column name, and several of these differ:
 * createdAt becomes creationDate, image becomes imageId, and lovingUsersCount becomes loveCount.
 * The catalog page list is the exception. Gson fills mCatalogPages from the catalogPages array,
 * while the database only sees catalogPagesSerialized, a JSON string that ORMLite reads and writes
 * through its getter and setter. getCatalogPages hides the split by falling back to that string.
 */
package android.melon.com.database.entity.news;

import android.melon.com.database.dao.NewsDao;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@DatabaseTable(daoClass = NewsDao.class, tableName = "News")
public class NewsEntity {
    //HTTP fields
    private static final String NEW_ID_HTTP = "id";
    private static final String TITLE_HTTP = "title";
    private static final String RETAILER_ID_HTTP = "retailerId";
    private static final String CATEGORY_HTTP = "category";
    private static final String CREATION_DATE_HTTP = "createdAt";
    private static final String EXPIRATION_DATE_HTTP = "expirationDate";
    private static final String TYPE_HTTP = "type";
    private static final String POST_LINK_HTTP = "postLink";
    private static final String IMAGE_ID_HTTP = "image";
    private static final String CATALOG_PAGES_HTTP = "catalogPages";
    private static final String IS_LOVED_HTTP = "loved";
    private static final String LOVED_COUNT_HTTP = "lovingUsersCount";
    private static final String IMAGE_HEIGHT_HTTP = "height";
    private static final String IMAGE_WIDTH_HTTP = "width";

    //Indices
    public static final String IS_LOVED_INDEX = "News_isLoved_idx";

    //DB fields

    public static final String NEW_ID = "newId";
    public static final String TITLE = "title";
    public static final String RETAILER_ID = "retailerId";
    public static final String CATEGORY = "category";
    public static final String CREATION_DATE = "creationDate";
    public static final String EXPIRATION_DATE = "expirationDate";
    public static final String TYPE = "type";
    public static final String POST_LINK = "postLink";
    public static final String IMAGE_ID = "imageId";
    public static final String CATALOG_PAGES = "catalogPagesSerialized";
    public static final String IS_LOVED = "isLoved";
    public static final String LOVE_COUNT = "loveCount";
    public static final String IMAGE_HEIGHT = "imageHeight";
    public static final String IMAGE_WIDTH = "imageWidth";
    /**
     * Primary key of the News table, taken from the JSON id, so two items with the same id map to
     * one row.
     */
    @DatabaseField(columnName = NEW_ID, id = true)
    @SerializedName(NEW_ID_HTTP)
    private String mNewId;

    @DatabaseField(columnName = TITLE)
    @SerializedName(TITLE_HTTP)
    private String mTitle;

    @DatabaseField(columnName = RETAILER_ID)
    @SerializedName(RETAILER_ID_HTTP)
    private String mRetailerId;

    @DatabaseField(columnName = CATEGORY)
    @SerializedName(CATEGORY_HTTP)
    private String mCategory;

    @DatabaseField(columnName = CREATION_DATE)
    @SerializedName(CREATION_DATE_HTTP)
    private Date mCreationDate;

    @DatabaseField(columnName = EXPIRATION_DATE)
    @SerializedName(EXPIRATION_DATE_HTTP)
    private Date mExpirationDate;

    @DatabaseField(columnName = TYPE)
    @SerializedName(TYPE_HTTP)
    private String mType;

    @DatabaseField(columnName = POST_LINK)
    @SerializedName(POST_LINK_HTTP)
    private String mPostLink;

    @DatabaseField(columnName = IMAGE_ID)
    @SerializedName(IMAGE_ID_HTTP)
    private String mImageId;

    /**
     * Has no column, because it is persisted only as JSON text in catalogPagesSerialized. After a
     * row is loaded from the database, this field stays null.
     */
    @SerializedName(CATALOG_PAGES_HTTP)
    private List<Page> mCatalogPages;

    /**
     * index = true with the named IS_LOVED_INDEX has ORMLite create an index on the isLoved
     * column, for queries that filter on it.
     */
    @DatabaseField(columnName = IS_LOVED, index = true, indexName = IS_LOVED_INDEX)
    @SerializedName(IS_LOVED_HTTP)
    private boolean mIsLoved;

    @DatabaseField(columnName = LOVE_COUNT)
    @SerializedName(LOVED_COUNT_HTTP)
    private int mLovedCount;

    /**
     * Gson leaves height and width at 0 when the JSON has no height or width key.
     */
    @DatabaseField(columnName = IMAGE_HEIGHT)
    @SerializedName(IMAGE_HEIGHT_HTTP)
    private double mImageHeight;

    @DatabaseField(columnName = IMAGE_WIDTH)
    @SerializedName(IMAGE_WIDTH_HTTP)
    private double mImageWidth;

    /**
     * useGetSet makes ORMLite call getCatalogPagesSerialized when writing and
     * setCatalogPagesSerialized when reading, so the list in mCatalogPages is turned into JSON at
     * save time.
     */
    @DatabaseField(columnName = CATALOG_PAGES, useGetSet = true)
    private String catalogPagesSerialized;

    /**
     * Type value that marks an item as a post; isPost compares against it case-sensitively.
     */
    private static final String TYPE_LINK = "LINK";

    // GETTERS AND SETTERS
    public List<Page> getCatalogPages() {
        // With no in-memory list, this parses the stored JSON on every call and does not keep the
        // result. Changes made to the returned list are lost unless passed back through
        // setCatalogPages, and a null string yields null.
        if(mCatalogPages == null) return new Gson().fromJson(catalogPagesSerialized, new TypeToken<List<Page>>(){}.getType());
        return mCatalogPages;
    }

    public String getCatalogPagesSerialized() {
        // Serializes the in-memory list. With no list set, the string loaded from the database is
        // kept. With neither set this yields the text "null", which parses back to null.
        if(mCatalogPages == null && catalogPagesSerialized != null) return catalogPagesSerialized;
        return new Gson().toJson(mCatalogPages);
    }

    /**
     * Only replaces the stored text; a list already set by setCatalogPages still wins in both
     * getters.
     */
    public void setCatalogPagesSerialized(String catalogPagesSerialized){
       this.catalogPagesSerialized = catalogPagesSerialized;
    }

    public String getCategory() {
        return mCategory;
    }

    public Date getCreationDate() {
        return mCreationDate;
    }

    public Date getExpirationDate() {
        return mExpirationDate;
    }

    public double getImageHeight() {
        return mImageHeight;
    }

    public String getImageId() {
        return mImageId;
    }

    public double getImageWidth() {
        return mImageWidth;
    }

    public int getLovedCount() {
        return mLovedCount;
    }

    public String getNewId() {
        return mNewId;
    }

    public String getPostLink() {
        return mPostLink;
    }

    public String getRetailerId() {
        return mRetailerId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getType() {
        return mType;
    }

    public boolean isLoved() {
        return mIsLoved;
    }

    public boolean isPost(){
        // Calls equals on mType, so the type must be set first. A null type, for example from JSON
        // without a type key, throws NullPointerException.
        return mType.equals(TYPE_LINK);
    }

    /**
     * Setting a list makes both getCatalogPages and the next database write use it instead of the
     * stored string. Setting null falls back to that string.
     */
    public void setCatalogPages(List<Page> catalogPages) {
        this.mCatalogPages = catalogPages;
    }

    public void setCategory(String category) {
        this.mCategory = category;
    }

    public void setCreationDate(Date creationDate) {
        this.mCreationDate = creationDate;
    }

    public void setExpirationDate(Date expirationDate) {
        this.mExpirationDate = expirationDate;
    }

    public void setImageHeight(double imageHeight) {
        this.mImageHeight = imageHeight;
    }

    public void setImageId(String imageId) {
        this.mImageId = imageId;
    }

    public void setImageWidth(double imageWidth) {
        this.mImageWidth = imageWidth;
    }

    public void setIsLoved(boolean isLoved) {
        this.mIsLoved = isLoved;
    }

    public void setLovedCount(int lovedCount) {
        this.mLovedCount = lovedCount;
    }

    public void setNewId(String newId) {
        this.mNewId = newId;
    }

    public void setPostLink(String postLink) {
        this.mPostLink = postLink;
    }

    public void setRetailerId(String retailerId) {
        this.mRetailerId = retailerId;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setType(String type) {
        this.mType = type;
    }

}
