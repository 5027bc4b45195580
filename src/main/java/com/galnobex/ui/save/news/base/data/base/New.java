/*
 * Holds one post's data: ids, title, category, image, creation date, optional expiration date, the
 * loved flag and the love count. The constructor sets every field, and only the loved flag and
 * love count can change afterwards, through their setters. The two date-period getters build a new
 * relative-time object from the stored Date on each call.
 */
package com.galnobex.ui.save.news.base.data.base;

import app.timeago.FutureRelativeTime;
import app.timeago.PastRelativeTime;
import app.timeago.RelativeTime;

import java.util.Date;

/**
 * Contains data about the post.
 */
public class New {
    private final String mId;
    private final String mRetailerId;
    private final String mTitle;
    private final String mCategory;
    /**
     * These two fields are the only mutable ones. setLoved and setLoveCount change them
     * independently, so a caller that toggles the loved flag must also adjust the count itself.
     */
    private boolean mIsLoved;
    private int mLoveCount;
    private final Date mCreationDate;
    private final PostImage mImage;
    private final Date mExpirationDate;

    public New(String id, String retailerId, String title,
               PostImage image, Date creationDate, Date expirationDate, boolean isLoved, int loveCount, String category) {
        mId = id;
        mRetailerId = retailerId;
        mTitle = title;
        mImage = image;
        mCreationDate = creationDate;
        mExpirationDate = expirationDate;
        mIsLoved = isLoved;
        mLoveCount = loveCount;
        mCategory = category;
    }

    public String getCategory() {
        return mCategory;
    }

    public Date getCreationDate() {
        return mCreationDate;
    }

    public RelativeTime getCreationDateTimePeriod() {
        return new PastRelativeTime(mCreationDate);
    }

    public RelativeTime getExpirationDateTimePeriod() {
        // Returns null when no expiration date was given, so callers must check for null before
        // using the result.
        return mExpirationDate != null ? new FutureRelativeTime(mExpirationDate) : null ;
    }

    public String getId() {
        return mId;
    }

    public PostImage getImage() {
        return mImage;
    }

    public int getLoveCount() {
        return mLoveCount;
    }

    public String getRetailerId() {
        return mRetailerId;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isLoved() {
        return mIsLoved;
    }

    public void setLoveCount(int loveCount) {
        mLoveCount = loveCount;
    }

    public void setLoved(boolean mIsLoved) {
        this.mIsLoved = mIsLoved;
    }
}
