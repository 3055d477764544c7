/*
 * Carries an application's package name, version name, label and two config ints. Instances come
 * either from the Builder or from the no-argument constructor that EMPTY uses.
 */
package app.stats;

public class AppInfo {

    /**
     * EMPTY keeps the empty-string and zero defaults. AppInfo does not override equals, so any
     * comparison against it is by identity.
     */
    public static final AppInfo EMPTY = new AppInfo();

    public int configVersion;
    public String packageName = "";
    public String versionName = "";
    public String appName = "";
    public int configType;


    /**
     * Copies the builder field for field, so a builder setter left uncalled stores null here in
     * place of the empty-string default.
     */
    public AppInfo(Builder builder) {
        this.configVersion = builder.configVersion;
        this.packageName = builder.packageName;
        this.versionName = builder.versionName;
        this.appName = builder.appName;
        this.configType = builder.configType;
    }

    public AppInfo() {
    }

    public String getAppName() {
        return appName;
    }

    public int getConfigVersion() {
        return configVersion;
    }

    public int getConfigType() {
        return configType;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;

    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;

    }

    public static class Builder {
        /**
         * The Builder has no setters for configVersion or configType, so every built AppInfo gets
         * 0 for both.
         */
        public int configVersion = 0;
        public String packageName;
        public String versionName;
        public String appName;
        public int configType;

        public Builder() {
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public AppInfo build() {
            return new AppInfo(this);
        }
    }
}
