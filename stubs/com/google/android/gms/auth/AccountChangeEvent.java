// Stand-in for a piece of Play services auth (not served here): only the members this project calls.
package com.google.android.gms.auth;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One change to an account: its id, time, account name, change type and data, and event type,
 * kept as passed.
 */
public final class AccountChangeEvent implements Parcelable {
    public static final Parcelable.Creator<AccountChangeEvent> CREATOR = new Parcelable.Creator<AccountChangeEvent>() {
        @Override
        public AccountChangeEvent createFromParcel(Parcel parcel) {
            int id = parcel.readInt();
            long eventTime = parcel.readLong();
            String account = parcel.readString();
            int changeType = parcel.readInt();
            int changeData = parcel.readInt();
            String eventType = parcel.readString();
            return new AccountChangeEvent(id, eventTime, account, changeType, changeData, eventType);
        }

        @Override
        public AccountChangeEvent[] newArray(int size) {
            return new AccountChangeEvent[size];
        }
    };

    public final int id;
    public final long eventTime;
    public final String account;
    public final int changeType;
    public final int changeData;
    public final String eventType;

    public AccountChangeEvent(int id, long eventTime, String account, int changeType, int changeData, String eventType) {
        this.id = id;
        this.eventTime = eventTime;
        this.account = account;
        this.changeType = changeType;
        this.changeData = changeData;
        this.eventType = eventType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeLong(eventTime);
        parcel.writeString(account);
        parcel.writeInt(changeType);
        parcel.writeInt(changeData);
        parcel.writeString(eventType);
    }
}
