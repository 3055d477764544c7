/*
 * Answers two device feature questions: whether the company name is unsupported, and whether the
 * device is a tablet. Each answer is computed once through a Kotlin Lazy, and the cached Boolean
 * is returned afterward. The company check goes through the application's PackageManager, so
 * AppContext must hold the Application before isCompanyNotSupported is first called. The tablet
 * check asks the feature config manager instead.
 */
package app.common;

import com.oplus.content.OplusFeatureConfigManager;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Caches device feature flags for quick queries.
 */
public final class FeatureUtils {
    public static final FeatureUtils INSTANCE = new FeatureUtils();

    /**
     * LazyKt.lazy initializes under synchronization, so concurrent first calls run the query once.
     * Every later call returns that same result for the life of the process.
     */
    public static final Lazy companyNotSupportedLazy = LazyKt.lazy(FeatureUtils::hasCompanyNotSupportFeature);
    public static final Lazy tabletLazy = LazyKt.lazy(FeatureUtils::hasTabletFeature);

    /**
     * Check company-not-support feature flag.
     */
    public static final boolean isCompanyNotSupported() {
        return INSTANCE.queryCompanyNotSupported();
    }

    /**
     * Check tablet feature flag.
     */
    public static final boolean isTablet() {
        return INSTANCE.queryTablet();
    }

    public static final boolean hasCompanyNotSupportFeature() {
        return hasSystemFeature("oplus.companyname.not.support");
    }

    public static final boolean hasTabletFeature() {
        return OplusFeatureConfigManager.getInstance().hasFeature("oplus.hardware.type.tablet");
    }

    public static final boolean hasSystemFeature(String name) {
        return AppContext.getApplication().getPackageManager().hasSystemFeature(name);
    }

    public final boolean queryCompanyNotSupported() {
        return ((Boolean) companyNotSupportedLazy.getValue()).booleanValue();
    }

    public final boolean queryTablet() {
        return ((Boolean) tabletLazy.getValue()).booleanValue();
    }
}
