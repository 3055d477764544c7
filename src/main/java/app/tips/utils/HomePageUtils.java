/*
 * Caches home page data as Gson JSON in preferences under two keys, one for the category list and
 * one for the full home page payload. Each save method is paired with a read method that returns
 * null when parsing fails. Also classifies hot tips by data type. Loads tip icons into ImageViews
 * through Coil's singleton loader, using a network URL, a drawable resource name or a solid
 * placeholder colour.
 */
package app.tips.utils;

import android.content.Context;
import android.widget.ImageView;

import app.common.Logger;
import app.common.PreferencesUtil;

import coil3.ImageLoader;
import coil3.SingletonImageLoader;
import coil3.request.ImageRequest;
import coil3.request.ImageRequests_androidKt;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.oplus.tips.data.HomeHotTipData;
import com.oplus.tips.data.HomeModuleData;
import com.oplus.tips.data.HomePageAllDataV2;
import com.oplus.tips.data.HotTipsVideoVO;
import com.oplus.tips.data.HotTipsWebPageVO;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.ResultKt;

import result.KotlinResult;

import theme.ColorDefaults;
import theme.ColorRes;

import ui.ColorResolver;

public final class HomePageUtils {
    public static final HomePageUtils INSTANCE = new HomePageUtils();
    private HomePageUtils() {
    }

    public static final List<HomeModuleData> getAllCategoryCacheData() {
        String data = PreferencesUtil.getString("all_category");
        Logger.debug("HomePageUtils","getAllCategoryCacheData data: " + data);

        Object result;
        try {
            // The anonymous TypeToken keeps the List element type, so Gson builds HomeModuleData
            // items rather than generic maps.
            Type type = new TypeToken<List<? extends HomeModuleData>>() {
            }.getType();
            // A null string parses to null; malformed JSON throws and is caught below.
            result = KotlinResult.of((List)(new Gson().fromJson(data,type)));
        } catch (Throwable throwable) {
            result = KotlinResult.of(ResultKt.createFailure(throwable));
        }

        Throwable e = KotlinResult.exceptionOrNull(result);
        if (e != null) {
            Logger.error("HomePageUtils","getAllCategoryCacheData, fail to parse json:" + e.getMessage());
        }

        // Returns null for a parse failure and otherwise the parsed value, which may itself be
        // null, so callers must handle null either way.
        return (List<HomeModuleData>) (KotlinResult.isFailure(result) ? null : result);
    }

    public static final HomePageAllDataV2 getHomeAllCacheDataV2() {
        String data = PreferencesUtil.getString("home_all_data_v2");
        Logger.debug("HomePageUtils", "getHomeAllCacheDataV2 data: " + data);

        Object result;
        try {
            result = KotlinResult.of(new Gson().fromJson(data, HomePageAllDataV2.class));
        } catch (Throwable throwable) {
            result = KotlinResult.of(ResultKt.createFailure(throwable));
        }

        Throwable e = KotlinResult.exceptionOrNull(result);
        if (e != null) {
            Logger.error("HomePageUtils", "getHomeAllCacheDataV2, fail to parse json:" + e.getMessage());
        }

        // Same contract as the category read: null on a parse failure, else whatever Gson
        // produced.
        return (HomePageAllDataV2) (KotlinResult.isFailure(result) ? null : result);
    }

    // 网页类型（非 showMode 3）或 videoType 为 2 的视频类型返回 true
    public static final boolean isWebOrVideoTip(HomeHotTipData tip) {
        // A web tip with no page object still counts as web; only the short-image show mode is
        // excluded.
        if (tip != null && tip.getDataType() == 3) {
            HotTipsWebPageVO webPageVO = tip.getHotTipsWebPageVO();
            if (webPageVO == null || webPageVO.getWebPageShowMode() != HotTipsWebPageVO.TYPE_SHORT_IMAGE)  {
                return true;
            }
        }

        // A video tip qualifies only when its video object is present with the portrait type.
        if (tip != null && tip.getDataType() == 2) {
            HotTipsVideoVO videoVO = tip.getHotTipsVideoVO();
            if (videoVO != null && videoVO.getVideoType() == HotTipsVideoVO.TYPE_PORTRAIT) {
                return true;
            }
        }

        return false;
    }

    public static final void loadImage(Context context, ImageView imageView, String icon) {
        Logger.debug("HomePageUtils", "loadImage url:" + icon);
        // Resolved once. Serves as the image data when there is no usable source, and as the
        // placeholder, error and fallback drawable for real loads.
        int placeholderColor = ColorResolver.resolve(context, ColorRes.PLACEHOLDER_COLOR, ColorDefaults.FALLBACK_COLOR);

        // A null or empty icon loads only the placeholder colour into the view.
        if (icon == null || icon.length() == 0) {
            SingletonImageLoader.get(imageView.getContext()).
                    enqueue(ImageRequests_androidKt.target(new ImageRequest.Builder(imageView.getContext()).data(placeholderColor), imageView)
                            .build());
        } else if (!icon.startsWith("https://") &&
                !icon.startsWith("http://")) {
            // Without a context the name cannot be resolved, so only the placeholder colour is
            // shown.
            if (context == null) {
                SingletonImageLoader.get(imageView.getContext()).
                        enqueue(ImageRequests_androidKt.target(new ImageRequest.Builder(imageView.getContext()).data(placeholderColor), imageView)
                                .build());
            } else {
                // getIdentifier returns 0 when no drawable of that name exists. That 0 is logged
                // and passed to Coil unchanged.
                int resId = context.getResources().getIdentifier(icon, "drawable", context.getPackageName());
                Logger.debug("HomePageUtils", "loadImage resId:" + resId);
                ImageLoader imageLoader = SingletonImageLoader.get(imageView.getContext());
                ImageRequest.Builder builder = ImageRequests_androidKt.target(new ImageRequest.Builder(imageView.getContext()).data(resId), imageView);
                ImageRequests_androidKt.placeholder(builder, placeholderColor);
                ImageRequests_androidKt.error(builder, placeholderColor);
                ImageRequests_androidKt.fallback(builder, placeholderColor);
                imageLoader.enqueue(builder.build());
            }
        } else {
            // Remote URLs go straight to Coil, with the colour shown while loading, on failure and
            // for null data.
            ImageLoader imageLoader = SingletonImageLoader.get(imageView.getContext());
            ImageRequest.Builder builder = ImageRequests_androidKt.target(new ImageRequest.Builder(imageView.getContext()).data(icon), imageView);
            ImageRequests_androidKt.placeholder(builder, placeholderColor);
            ImageRequests_androidKt.error(builder,placeholderColor);
            ImageRequests_androidKt.fallback(builder, placeholderColor);
            imageLoader.enqueue(builder.build());
        }
    }

    /**
     * Stored as JSON under the key that getAllCategoryCacheData reads. A null list serialises to
     * "null", which reads back as null.
     */
    public static final void saveAllCategoryCacheData(List data) {
        String dataJson = new Gson().toJson(data);
        Logger.debug("HomePageUtils","saveAllCategoryCacheData data: " + dataJson);

        PreferencesUtil.putString("all_category", dataJson);
    }

    /**
     * Pairs with getHomeAllCacheDataV2; each save overwrites the whole previous cache entry.
     */
    public static final void saveHomeAllCacheDataV2(HomePageAllDataV2 allData) {
        String dataJson = new Gson().toJson(allData);
        Logger.debug("HomePageUtils", "saveHomeAllCacheDataV2 data: " + dataJson);

        PreferencesUtil.putString("home_all_data_v2", dataJson);
    }
}
