/*
 * Holds the user's four certification records, each wrapped in a Dto with a status and an optional
 * userAuth. The fields and the Parcelable read and write live once in AuthRecord; the four
 * UserAuthBean classes only add a constructor that hands the Parcel up and the CREATOR that
 * Parcelable needs, so all four share one layout of six strings. A getter returns null for any
 * record the source left out, so callers check both the Dto and its userAuth before use.
 */
package com.cn.melvono.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The four certification records of the user. Each Dto has status (1 = certified) and, when
 * certified, userAuth: the submitted record, Parcelable so the form can show it read-only.
 */
public class UserWorkAuthDtoBata {
    private UserWorkAuthDtoBean userWorkAuthDto;
    private UserBookAuthDtoBean userBookAuthDto;
    private UserStudyAuthDtoBean userStudyAuthDto;
    private UserInfoAuthDtoBean userInfoAuthDto;

    public UserWorkAuthDtoBean getUserWorkAuthDto() {
        return userWorkAuthDto;
    }

    public UserBookAuthDtoBean getUserBookAuthDto() {
        return userBookAuthDto;
    }

    public UserStudyAuthDtoBean getUserStudyAuthDto() {
        return userStudyAuthDto;
    }

    public UserInfoAuthDtoBean getUserInfoAuthDto() {
        return userInfoAuthDto;
    }

    /**
     * The fields every certification record has (names as addMyAuth's first/second/thirdParam):
     * name, identification and position, and up to three pictures.
     */
    public abstract static class AuthRecord implements Parcelable {
        private String name;
        private String identification;
        private String position;
        private String imgFirst;
        private String imgSecond;
        private String imgThird;

        /**
         * Package-private, so only subclasses in this package create records; every string starts
         * null.
         */
        AuthRecord() {
        }

        /**
         * Reads the six strings in the order writeToParcel writes them; a subclass adding a field
         * must read it after super(in) and write it after super.writeToParcel.
         */
        AuthRecord(Parcel in) {
            name = in.readString();
            identification = in.readString();
            position = in.readString();
            imgFirst = in.readString();
            imgSecond = in.readString();
            imgThird = in.readString();
        }

        @Override
        public int describeContents() {
            // 0 because no record holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null, so a record with missing pictures still parcels and reads
            // back with nulls.
            dest.writeString(name);
            dest.writeString(identification);
            dest.writeString(position);
            dest.writeString(imgFirst);
            dest.writeString(imgSecond);
            dest.writeString(imgThird);
        }

        public String getName() {
            return name;
        }

        public String getIdentification() {
            return identification;
        }

        public String getPosition() {
            return position;
        }

        public String getImgFirst() {
            return imgFirst;
        }

        public String getImgSecond() {
            return imgSecond;
        }

        public String getImgThird() {
            return imgThird;
        }
    }

    /** Work (type 2): industry, company, position; certificate and business card. */
    public static class UserWorkAuthDtoBean {
        private int status;
        /**
         * May be null; read it only after checking.
         */
        private UserAuthBean userAuth;

        public int getStatus() {
            return status;
        }

        public UserAuthBean getUserAuth() {
            return userAuth;
        }

        /**
         * Adds no fields: its data and parcel layout come wholly from AuthRecord.
         */
        public static class UserAuthBean extends AuthRecord {
            public UserAuthBean() {
            }

            /**
             * Package-private; reached through CREATOR when the record is unparcelled.
             */
            UserAuthBean(Parcel in) {
                super(in);
            }

            /**
             * Each concrete class needs its own CREATOR, because the framework looks it up on the
             * class being unparcelled and the abstract AuthRecord has none.
             */
            public static final Creator<UserAuthBean> CREATOR = new Creator<UserAuthBean>() {
                @Override
                public UserAuthBean createFromParcel(Parcel in) {
                    return new UserAuthBean(in);
                }

                @Override
                public UserAuthBean[] newArray(int size) {
                    return new UserAuthBean[size];
                }
            };
        }
    }

    /** Education (type 1): school, major, degree; three certificates. */
    public static class UserStudyAuthDtoBean {
        private int status;
        private UserAuthBeanX userAuth;

        public int getStatus() {
            return status;
        }

        public UserAuthBeanX getUserAuth() {
            return userAuth;
        }

        public static class UserAuthBeanX extends AuthRecord {
            public UserAuthBeanX() {
            }

            UserAuthBeanX(Parcel in) {
                super(in);
            }

            /**
             * Same role as UserAuthBean.CREATOR; building its own subclass keeps the type across
             * the parcel round trip.
             */
            public static final Creator<UserAuthBeanX> CREATOR = new Creator<UserAuthBeanX>() {
                @Override
                public UserAuthBeanX createFromParcel(Parcel in) {
                    return new UserAuthBeanX(in);
                }

                @Override
                public UserAuthBeanX[] newArray(int size) {
                    return new UserAuthBeanX[size];
                }
            };
        }
    }

    /** Professional (type 3): one certificate picture. */
    public static class UserBookAuthDtoBean {
        private int status;
        private UserAuthBeanXX userAuth;

        public int getStatus() {
            return status;
        }

        public UserAuthBeanXX getUserAuth() {
            return userAuth;
        }

        public static class UserAuthBeanXX extends AuthRecord {
            public UserAuthBeanXX() {
            }

            UserAuthBeanXX(Parcel in) {
                super(in);
            }

            /**
             * As above for the professional record; returning UserAuthBeanXX lets the read value
             * be cast back to this class.
             */
            public static final Creator<UserAuthBeanXX> CREATOR = new Creator<UserAuthBeanXX>() {
                @Override
                public UserAuthBeanXX createFromParcel(Parcel in) {
                    return new UserAuthBeanXX(in);
                }

                @Override
                public UserAuthBeanXX[] newArray(int size) {
                    return new UserAuthBeanXX[size];
                }
            };
        }
    }

    /** Identity (type 0): real name, ID number; front and back of the ID card. */
    public static class UserInfoAuthDtoBean {
        private int status;
        /**
         * Null whenever the record is missing from the source, whatever status says.
         */
        private UserAuthBeanXXX userAuth;

        public int getStatus() {
            return status;
        }

        public UserAuthBeanXXX getUserAuth() {
            return userAuth;
        }

        public static class UserAuthBeanXXX extends AuthRecord {
            public UserAuthBeanXXX() {
            }

            UserAuthBeanXXX(Parcel in) {
                super(in);
            }

            /**
             * As above for the identity record, the last of the four identical creators.
             */
            public static final Creator<UserAuthBeanXXX> CREATOR = new Creator<UserAuthBeanXXX>() {
                @Override
                public UserAuthBeanXXX createFromParcel(Parcel in) {
                    return new UserAuthBeanXXX(in);
                }

                @Override
                public UserAuthBeanXXX[] newArray(int size) {
                    return new UserAuthBeanXXX[size];
                }
            };
        }
    }
}
