/*
 * Value object holding device and build details: sdkVersion, model, hardware, device, product,
 * osBuild, manufacturer, fingerprint, locale, country, mccMnc and applicationBuild. Any of these
 * may be null. The getters implement ClientInfo, and equals compares against any ClientInfo
 * through those getters, so a different ClientInfo subclass with the same values counts as equal.
 * hashCode mixes the same twelve fields in the same order, keeping equal objects' hashes equal,
 * and toString lists them all.
 */
package app.device;

public final class AndroidClientInfo extends ClientInfo {
    public final String applicationBuild;
    public final String country;
    public final String device;
    public final String fingerprint;
    public final String hardware;
    public final String locale;
    public final String manufacturer;
    public final String mccMnc;
    public final String model;
    public final String osBuild;
    public final String product;
    /**
     * The only non-String field, boxed so it too can be null.
     */
    public final Integer sdkVersion;

    /**
     * Stores every argument unchecked. Nulls are allowed, and equals, hashCode and toString all
     * handle them.
     */
    public AndroidClientInfo(Integer sdkVersion, String model, String hardware, String device,
                      String product, String osBuild, String manufacturer, String fingerprint,
                      String locale, String country, String mccMnc, String applicationBuild) {
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.hardware = hardware;
        this.device = device;
        this.product = product;
        this.osBuild = osBuild;
        this.manufacturer = manufacturer;
        this.fingerprint = fingerprint;
        this.locale = locale;
        this.country = country;
        this.mccMnc = mccMnc;
        this.applicationBuild = applicationBuild;
    }

    /**
     * Getters return the stored values unchanged, and equals reads the other object's values
     * through them.
     */
    @Override
    public final String getApplicationBuild() {
        return this.applicationBuild;
    }

    @Override
    public final String getCountry() {
        return this.country;
    }

    @Override
    public final String getDevice() {
        return this.device;
    }

    @Override
    public final String getFingerprint() {
        return this.fingerprint;
    }

    @Override
    public final String getHardware() {
        return this.hardware;
    }

    /**
     * Returns true only when all twelve fields match the other ClientInfo's getters. A
     * non-ClientInfo or null argument gives false.
     */
    public final boolean equals(Object o) {
        boolean z = true;
        if (o == this) {
            return true;
        }
        if (!(o instanceof ClientInfo)) {
            return false;
        }
        ClientInfo that = (ClientInfo) o;
        Integer num = this.sdkVersion;
        // Each field is compared null-safely: two nulls match, a null against a value does not,
        // and otherwise equals on the stored value decides. The first mismatch returns false.
        if (num == null) {
            if (that.getSdkVersion() != null) {
                return false;
            }
        } else if (!num.equals(that.getSdkVersion())) {
            return false;
        }
        String str = this.model;
        if (str == null) {
            if (that.getModel() != null) {
                return false;
            }
        } else if (!str.equals(that.getModel())) {
            return false;
        }
        str = this.hardware;
        if (str == null) {
            if (that.getHardware() != null) {
                return false;
            }
        } else if (!str.equals(that.getHardware())) {
            return false;
        }
        str = this.device;
        if (str == null) {
            if (that.getDevice() != null) {
                return false;
            }
        } else if (!str.equals(that.getDevice())) {
            return false;
        }
        str = this.product;
        if (str == null) {
            if (that.getProduct() != null) {
                return false;
            }
        } else if (!str.equals(that.getProduct())) {
            return false;
        }
        str = this.osBuild;
        if (str == null) {
            if (that.getOsBuild() != null) {
                return false;
            }
        } else if (!str.equals(that.getOsBuild())) {
            return false;
        }
        str = this.manufacturer;
        if (str == null) {
            if (that.getManufacturer() != null) {
                return false;
            }
        } else if (!str.equals(that.getManufacturer())) {
            return false;
        }
        str = this.fingerprint;
        if (str == null) {
            if (that.getFingerprint() != null) {
                return false;
            }
        } else if (!str.equals(that.getFingerprint())) {
            return false;
        }
        str = this.locale;
        if (str == null) {
            if (that.getLocale() != null) {
                return false;
            }
        } else if (!str.equals(that.getLocale())) {
            return false;
        }
        str = this.country;
        if (str == null) {
            if (that.getCountry() != null) {
                return false;
            }
        } else if (!str.equals(that.getCountry())) {
            return false;
        }
        str = this.mccMnc;
        if (str == null) {
            if (that.getMccMnc() != null) {
                return false;
            }
        } else if (!str.equals(that.getMccMnc())) {
            return false;
        }
        // The last field sets z instead of returning early, and the single return below reports
        // it.
        str = this.applicationBuild;
        if (str == null) {
            if (that.getApplicationBuild() != null) {
                z = false;
            }
        } else if (!str.equals(that.getApplicationBuild())) {
            z = false;
        }
        return z;
    }

    @Override
    public final String getLocale() {
        return this.locale;
    }

    @Override
    public final String getManufacturer() {
        return this.manufacturer;
    }

    @Override
    public final String getMccMnc() {
        return this.mccMnc;
    }

    /**
     * Folds the fields in declaration order. It starts from sdkVersion's hash XOR 1000003 times
     * 1000003. Each following field is XORed in and the result multiplied by 1000003, with null
     * counting as 0. Products overflow and wrap in int arithmetic.
     */
    public final int hashCode() {
        int str = 0;
        Integer num = this.sdkVersion;
        // With a null sdkVersion this is 0 ^ 1000003 = 1000003, and 1000003 * 1000003 =
        // 1000006000009 wraps in int to -721379959.
        int hashCode = ((num == null ? 0 : num.hashCode()) ^ 1000003) * 1000003;
        String str2 = this.model;
        int hashCode2 = (hashCode ^ (str2 == null ? 0 : str2.hashCode())) * 1000003;
        String str3 = this.hardware;
        hashCode2 = (hashCode2 ^ (str3 == null ? 0 : str3.hashCode())) * 1000003;
        str3 = this.device;
        hashCode2 = (hashCode2 ^ (str3 == null ? 0 : str3.hashCode())) * 1000003;
        str3 = this.product;
        hashCode2 = (hashCode2 ^ (str3 == null ? 0 : str3.hashCode())) * 1000003;
        str3 = this.osBuild;
        hashCode2 = (hashCode2 ^ (str3 == null ? 0 : str3.hashCode())) * 1000003;
        str3 = this.manufacturer;
        hashCode2 = (hashCode2 ^ (str3 == null ? 0 : str3.hashCode())) * 1000003;
        str3 = this.fingerprint;
        hashCode2 = (hashCode2 ^ (str3 == null ? 0 : str3.hashCode())) * 1000003;
        str3 = this.locale;
        hashCode2 = (hashCode2 ^ (str3 == null ? 0 : str3.hashCode())) * 1000003;
        str3 = this.country;
        hashCode2 = (hashCode2 ^ (str3 == null ? 0 : str3.hashCode())) * 1000003;
        str3 = this.mccMnc;
        hashCode2 = (hashCode2 ^ (str3 == null ? 0 : str3.hashCode())) * 1000003;
        str3 = this.applicationBuild;
        // applicationBuild is XORed in without a trailing multiply. A null value adds 0 because
        // str starts at 0.
        if (str3 != null) {
            str = str3.hashCode();
        }
        return hashCode2 ^ str;
    }

    @Override
    public final String getModel() {
        return this.model;
    }

    @Override
    public final String getOsBuild() {
        return this.osBuild;
    }

    @Override
    public final String getProduct() {
        return this.product;
    }

    @Override
    public final Integer getSdkVersion() {
        return this.sdkVersion;
    }

    /**
     * Produces AndroidClientInfo{sdkVersion=..., model=..., ..., applicationBuild=...} in field
     * order, and null fields print as the word null.
     */
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("AndroidClientInfo{sdkVersion=");
        stringBuilder.append(this.sdkVersion);
        stringBuilder.append(", model=");
        stringBuilder.append(this.model);
        stringBuilder.append(", hardware=");
        stringBuilder.append(this.hardware);
        stringBuilder.append(", device=");
        stringBuilder.append(this.device);
        stringBuilder.append(", product=");
        stringBuilder.append(this.product);
        stringBuilder.append(", osBuild=");
        stringBuilder.append(this.osBuild);
        stringBuilder.append(", manufacturer=");
        stringBuilder.append(this.manufacturer);
        stringBuilder.append(", fingerprint=");
        stringBuilder.append(this.fingerprint);
        stringBuilder.append(", locale=");
        stringBuilder.append(this.locale);
        stringBuilder.append(", country=");
        stringBuilder.append(this.country);
        stringBuilder.append(", mccMnc=");
        stringBuilder.append(this.mccMnc);
        stringBuilder.append(", applicationBuild=");
        stringBuilder.append(this.applicationBuild);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
