/*
 * Models a contact returned by the server: a phone string plus a list of brand entries, each
 * pairing a PaymentProvider with a wallet currency and a multi-currency flag. Gson fills the outer
 * fields from "phone" and "brands". Brand offers static helpers that turn a brand list into a JSON
 * string and back, so a list can be kept as text and read again later. getBrandNames reduces the
 * entries to their providers alone.
 */
package com.galnobex.network_2.model;

import payment.provider.PaymentProvider;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.galnobex.network_2.response.BaseResponse;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class ContactModel extends BaseResponse {

    @SerializedName("phone")
    private String phone;

    @SerializedName("brands")
    private List<Brand> brands;

    /**
     * A String argument is compared with the phone, so contact.equals("123") is true when phone is
     * "123"; any other argument falls back to the inherited equality. The reverse call,
     * "123".equals(contact), is false because String only equals other Strings.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof String ? obj.equals(phone) : super.equals(obj);
    }

    /**
     * Keeps the order and duplicates of brands: two entries with the same provider yield that
     * provider twice. brands must be non-null here, since size() is called on it before the loop.
     */
    public List<PaymentProvider> getBrandNames() {
        List<PaymentProvider> brandNames = new ArrayList<>(brands.size());
        for (Brand brand : brands) {
            brandNames.add(brand.getBrand());
        }
        return brandNames;
    }

    public List<Brand> getBrands() {
        return brands;
    }

    public String getPhone() {
        return phone;
    }

    public void setBrands(final List<Brand> brands) {
        this.brands = brands;
    }

    public void setPhone(final String phone) {
        this.phone = phone;
    }

    @Override
    public String toString() {
        return new StringBuilder("ContactModel{")
                .append("phone=\'").append(phone).append('\'')
                .append(", brands=").append(brands)
                .append('}')
                .toString();
    }

    /**
     * Implements Serializable with a fixed serialVersionUID, so serialized Brand objects are not
     * tied to a computed class version.
     */
    public static class Brand implements Serializable {

        private static final long serialVersionUID = 949964657885068126L;

        /**
         * Currency code of the primary wallet.
         */
        @SerializedName("primaryWalletCurrency")
        private String primaryWalletCurrency;

        /**
         * This parameter informs for the user with inserted phone number has one or multiple wallets for Mobile number
         */
        @SerializedName("multiCurrency")
        private boolean multiCurrency;

        /**
         * This parameter holds brand that informs for the user with inserted phone number has an
         * identification to the application supported account.
         */
        @SerializedName("brandId")
        private PaymentProvider brand;

        /**
         * Assumes "BGN" as the primary wallet currency; multiCurrency keeps its default of false.
         */
        public Brand(PaymentProvider brand) {
            this.brand = brand;
            this.primaryWalletCurrency = "BGN";
        }

        public Brand(final PaymentProvider brand, String primaryWalletCurrency, boolean multiCurrency) {
            this.brand = brand;
            this.primaryWalletCurrency = primaryWalletCurrency;
            this.multiCurrency = multiCurrency;
        }

        /**
         * Static form of getBrand, usable as a method reference when mapping lists; a null
         * argument throws NullPointerException.
         */
        public static PaymentProvider extractBrand (Brand brandToExtract){
            return brandToExtract.getBrand();
        }

        /**
         * The anonymous TypeToken subclass keeps the generic List<Brand> type at runtime, which
         * Gson needs to build Brand elements instead of generic maps. A null input returns null.
         */
        public static List<Brand> fromString(String brandString) {
            Type brandType = new TypeToken<List<ContactModel.Brand>>(){}.getType();
            return new Gson().fromJson(brandString, brandType);
        }

        /**
         * All three fields must match; the provider is compared by reference, so two distinct
         * PaymentProvider instances are unequal even if they look alike.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Brand brand = (Brand) o;

            if (multiCurrency != brand.multiCurrency) return false;
            if (!Objects.equals(primaryWalletCurrency, brand.primaryWalletCurrency))
                return false;
            return this.brand == brand.brand;
        }

        public PaymentProvider getBrand() {
            return brand;
        }

        public String getPrimaryWalletCurrency() {
            return primaryWalletCurrency;
        }

        /**
         * Combines the same three fields that equals compares, with the usual factor 31, so equal
         * brands get equal hashes; null fields count as 0.
         */
        @Override
        public int hashCode() {
            int result = primaryWalletCurrency != null ? primaryWalletCurrency.hashCode() : 0;
            result = 31 * result + (multiCurrency ? 1 : 0);
            result = 31 * result + (brand != null ? brand.hashCode() : 0);
            return result;
        }

        public boolean isMultiCurrency() {
            return multiCurrency;
        }

        public void setBrand(final PaymentProvider brand) {
            this.brand = brand;
        }

        public void setMultiCurrency(final boolean multiCurrency) {
            this.multiCurrency = multiCurrency;
        }

        public void setPrimaryWalletCurrency(final String primaryWalletCurrency) {
            this.primaryWalletCurrency = primaryWalletCurrency;
        }

        @Override
        public String toString() {
            return "Brand{" +
                    "primaryWalletCurrency='" + primaryWalletCurrency + '\'' +
                    ", multiCurrency=" + multiCurrency +
                    ", brand='" + brand + '\'' +
                    '}';
        }

        /**
         * Inverse of fromString: a null list serializes to the text "null" and is returned as
         * null, while an empty list gives "[]" and is returned as is.
         */
        public static String toString(List<Brand> brands) {
            String brandsString = new Gson().toJson(brands);
            if (brandsString.isEmpty() || brandsString.equalsIgnoreCase("null"))
                return null;
            else
                return brandsString;
        }
    }
}
