// Stand-in for Firebase App Indexing's index request parcel under its shortened name (not served): a minimal holder of the
// values appindexing/IndexRequestCreator rebuilds it from (ids 1-3 and 5-8).
package com.google.firebase.appindexing.internal;

public final class zzy {
    public final int type;
    public final Thing[] things;
    public final String[] firstStrings;
    public final String[] secondStrings;
    public final zza info;
    public final String first;
    public final String second;

    public zzy(int type, Thing[] things, String[] firstStrings, String[] secondStrings, zza info, String first, String second) {
        this.type = type;
        this.things = things;
        this.firstStrings = firstStrings;
        this.secondStrings = secondStrings;
        this.info = info;
        this.first = first;
        this.second = second;
    }
}
