/*
 * Decides whether a link points at one of a fixed set of hosts. The URL is cleaned, parsed with
 * java.net.URI, and its host compared exactly against the list. Any thrown error is logged and
 * turned into false.
 */
package app.tips.utils;

import app.common.Logger;

import java.net.URI;

import kotlin.ResultKt;

import result.KotlinResult;

public final class DeepLinkDomainChecker {
    public static final DeepLinkDomainChecker INSTANCE = new DeepLinkDomainChecker();
    private DeepLinkDomainChecker() {
    }

    /**
     * 校验 指定的 域名是否支持
     * @param inputUrl 输入的url链接
     * @return 如果是 合规的url 则返回true ; 默认为false
     */
    public static final boolean checkDomain(String inputUrl) {
        Object outcome;
        try {
            boolean isOk = false;

            inputUrl = kotlin.text.StringsKt.replace(inputUrl, "_#", "", false);

            if (kotlin.text.StringsKt.startsWith(inputUrl, "http://", false) ||
                    kotlin.text.StringsKt.startsWith(inputUrl, "https://", false)) {

                String[] trustedHosts = {"trusted-host1.example", "trusted-host2.example",
                        "trusted-host3.example", "trusted-host4.example",
                        "trusted-host5.example", "trusted-host6.example"};

                // All whitespace is stripped so a URL with embedded spaces still parses. A parse
                // failure lands in the catch and yields false.
                inputUrl = new kotlin.text.Regex("\\s+").replace(inputUrl, "");

                URI uri = new URI(inputUrl);
                String host = uri.getHost();
                // getHost() is null for a URL with no host part. host.equals then throws, and the
                // catch path returns false.
                for (String trustedHost : trustedHosts) {
                    if (host.equals(trustedHost)) {
                        isOk = true;
                        break;
                    }
                }
            }

            outcome = KotlinResult.of(isOk);
        } catch (Throwable e) {
            outcome = KotlinResult.of(ResultKt.createFailure(e));
        }

        Throwable throwable = KotlinResult.exceptionOrNull(outcome);
        if (throwable != null) {
            Logger.error("DeepLinkUtil", "checkDomain, e -> " + throwable.getMessage());
        }

        return (Boolean) (KotlinResult.isFailure(outcome) ? Boolean.FALSE : outcome);
    }
}
