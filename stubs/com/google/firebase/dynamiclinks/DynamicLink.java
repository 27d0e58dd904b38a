// Stand-in for Firebase Dynamic Links' DynamicLink (Google's Maven repository is not reachable here).
package com.google.firebase.dynamiclinks;

import android.net.Uri;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A long link: the domain prefix, then a query that holds the deep link and every parameter set.
 */
public final class DynamicLink {

    private final Uri uri;

    private DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static final class Builder {
        private final Map<String, String> query = new LinkedHashMap<>();
        private String domainUriPrefix;

        Builder() {
        }

        public Builder setLink(Uri link) {
            query.put("link", link.toString());
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters parameters) {
            query.putAll(parameters.query);
            return this;
        }

        public Builder setGoogleAnalyticsParameters(GoogleAnalyticsParameters parameters) {
            query.putAll(parameters.query);
            return this;
        }

        public Builder setIosParameters(IosParameters parameters) {
            query.putAll(parameters.query);
            return this;
        }

        public Builder setItunesConnectAnalyticsParameters(ItunesConnectAnalyticsParameters parameters) {
            query.putAll(parameters.query);
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters parameters) {
            query.putAll(parameters.query);
            return this;
        }

        public DynamicLink buildDynamicLink() {
            Uri.Builder uri = Uri.parse(domainUriPrefix).buildUpon();
            for (Map.Entry<String, String> entry : query.entrySet()) {
                uri.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            return new DynamicLink(uri.build());
        }

        /**
         * Asks the link server for a short link: the domain prefix and a code made from the long
         * link. Fails when the domain prefix is not an http(s) URL.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            TaskCompletionSource<ShortDynamicLink> source = new TaskCompletionSource<>();
            String scheme = domainUriPrefix == null ? null : Uri.parse(domainUriPrefix).getScheme();
            if (!"http".equals(scheme) && !"https".equals(scheme)) {
                source.setException(new IllegalArgumentException("Not an http(s) domain URI prefix: " + domainUriPrefix));
                return source.getTask();
            }
            Uri longLink = buildDynamicLink().getUri();
            Log.i("FirebaseDynamicLinks", "shorten " + longLink);
            // The real service shortens the link over the network and can fail for reasons of its
            // own; this stub never contacts a server and makes the code locally from the long
            // link's hash, so the same long link always gives the same short link.
            String code = Integer.toString(longLink.toString().hashCode() & 0x7fffffff, 36);
            source.setResult(new ShortDynamicLink(Uri.parse(domainUriPrefix.replaceAll("/+$", "") + "/" + code)));
            return source.getTask();
        }
    }

    /** A group of link parameters, held as query entries. */
    static class Parameters {
        final Map<String, String> query = new LinkedHashMap<>();
    }

    abstract static class ParametersBuilder<B extends ParametersBuilder<B, P>, P extends Parameters> {
        private final P parameters;

        ParametersBuilder(P parameters) {
            this.parameters = parameters;
        }

        @SuppressWarnings("unchecked")
        B put(String name, Object value) {
            parameters.query.put(name, String.valueOf(value));
            return (B) this;
        }

        public P build() {
            return parameters;
        }
    }

    public static final class AndroidParameters extends Parameters {
        public static final class Builder extends ParametersBuilder<Builder, AndroidParameters> {
            /**
             * The SDK's no-argument builder also puts the app's package name under apn; this stub
             * adds no entry until a setter is called.
             */
            public Builder() {
                super(new AndroidParameters());
            }

            public Builder setFallbackUrl(Uri url) {
                return put("afl", url);
            }

            public Builder setMinimumVersion(int version) {
                return put("amv", version);
            }
        }
    }

    public static final class GoogleAnalyticsParameters extends Parameters {
        public static final class Builder extends ParametersBuilder<Builder, GoogleAnalyticsParameters> {
            public Builder() {
                super(new GoogleAnalyticsParameters());
            }

            public Builder setCampaign(String campaign) {
                return put("utm_campaign", campaign);
            }

            public Builder setContent(String content) {
                return put("utm_content", content);
            }

            public Builder setMedium(String medium) {
                return put("utm_medium", medium);
            }

            public Builder setSource(String source) {
                return put("utm_source", source);
            }

            public Builder setTerm(String term) {
                return put("utm_term", term);
            }
        }
    }

    public static final class IosParameters extends Parameters {
        public static final class Builder extends ParametersBuilder<Builder, IosParameters> {
            public Builder(String bundleId) {
                super(new IosParameters());
                put("ibi", bundleId);
            }

            public Builder setAppStoreId(String id) {
                return put("isi", id);
            }

            public Builder setCustomScheme(String scheme) {
                return put("ius", scheme);
            }

            public Builder setFallbackUrl(Uri url) {
                return put("ifl", url);
            }

            public Builder setIpadBundleId(String bundleId) {
                return put("ipbi", bundleId);
            }

            public Builder setIpadFallbackUrl(Uri url) {
                return put("ipfl", url);
            }

            public Builder setMinimumVersion(String version) {
                return put("imv", version);
            }
        }
    }

    public static final class ItunesConnectAnalyticsParameters extends Parameters {
        public static final class Builder extends ParametersBuilder<Builder, ItunesConnectAnalyticsParameters> {
            public Builder() {
                super(new ItunesConnectAnalyticsParameters());
            }

            public Builder setAffiliateToken(String token) {
                return put("at", token);
            }

            public Builder setCampaignToken(String token) {
                return put("ct", token);
            }

            public Builder setProviderToken(String token) {
                return put("pt", token);
            }
        }
    }

    public static final class SocialMetaTagParameters extends Parameters {
        public static final class Builder extends ParametersBuilder<Builder, SocialMetaTagParameters> {
            public Builder() {
                super(new SocialMetaTagParameters());
            }

            public Builder setDescription(String description) {
                return put("sd", description);
            }

            public Builder setImageUrl(Uri url) {
                return put("si", url);
            }

            public Builder setTitle(String title) {
                return put("st", title);
            }
        }
    }
}
