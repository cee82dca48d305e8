/*
 * Holds a city's id, names and spellings, filled through setters named after several reply fields
 * and passed between screens as a Parcelable. Many methods are aliases: getId, getCode and
 * getStatus all return id. setName and setCityName write name, and setInitial and setHeadSlug
 * write letter. setPinyin, setCitySlug and setSlug all write pinyin.
 */
package com.teltedor.ijiajia.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A city of assets/cities.json, or an area of a city from the area list. It travels back from the
 * city pickers as the Parcelable extra "city". The id is the city id the server takes; the
 * locating row of the city list keeps a negative id (-1 locating, -2 city not served) as its
 * status.
 */
public class City implements Parcelable {
    private int id;
    private String name;
    /**
     * Filled by the (id, province, name) constructor or by setProvinceName.
     */
    private String province;
    /**
     * Written by setProvinceId and by the parcel; no getter here returns it.
     */
    private int provinceId;
    /** Upper-case first letter, the index the city list groups by. */
    private String letter;
    /** Full spelling (slug), for example "beijing". */
    private String pinyin;
    /** Short spelling, searched beside the name and the full spelling. */
    private String spell;

    /**
     * Used by CREATOR and for cities filled through setters; every field starts as null or 0.
     */
    public City() {
    }

    /**
     * letter, pinyin and spell stay null until their setters run.
     */
    public City(int id, String province, String name) {
        this.id = id;
        this.province = province;
        this.name = name;
    }

    /**
     * province stays null and provinceId 0 with this constructor.
     */
    public City(int id, String letter, String pinyin, String name) {
        this.id = id;
        this.letter = letter;
        this.pinyin = pinyin;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCityId(int cityId) {
        this.id = cityId;
    }

    /**
     * The city id, saved as the current city.
     */
    public int getCode() {
        return id;
    }

    /**
     * Below 0 only on the locating row.
     */
    public int getStatus() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCityName(String cityName) {
        this.name = cityName;
    }

    public String getCity() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvinceName(String provinceName) {
        this.province = provinceName;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getLetter() {
        return letter;
    }

    public void setInitial(String initial) {
        this.letter = initial;
    }

    public void setHeadSlug(String headSlug) {
        this.letter = headSlug;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setCitySlug(String citySlug) {
        this.pinyin = citySlug;
    }

    public void setSlug(String slug) {
        this.pinyin = slug;
    }

    public String getFullSpell() {
        return pinyin;
    }

    public String getSpell() {
        return spell;
    }

    /**
     * Fills spell, the value getSpell returns.
     */
    public void setCityCode(String cityCode) {
        this.spell = cityCode;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: id, name, province,
     * provinceId, letter, pinyin, spell. Any other order would put values in the wrong fields.
     */
    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel source) {
            City city = new City();
            city.id = source.readInt();
            city.name = source.readString();
            city.province = source.readString();
            city.provinceId = source.readInt();
            city.letter = source.readString();
            city.pinyin = source.readString();
            city.spell = source.readString();
            return city;
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };

    @Override
    public int describeContents() {
        // 0, as no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A field added here must be read at the same place in createFromParcel. Null strings
        // survive the trip, because Parcel writes and reads null strings.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(province);
        dest.writeInt(provinceId);
        dest.writeString(letter);
        dest.writeString(pinyin);
        dest.writeString(spell);
    }
}
