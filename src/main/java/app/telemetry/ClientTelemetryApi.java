/*
 * Client entry point for sending telemetry data to the Google Play services telemetry service. The
 * static API ties the name ClientTelemetry.API to TelemetryClientFactory, which builds the
 * connected client. sendTelemetry wraps a TelemetryData in a request that lists the telemetry
 * feature.
 */
package app.telemetry;

import gmsapi.RequestBuilder;
import gmsapi.TelemetryRequest;

import gmsinternal.TelemetryData;

import gmscommon.Feature;

import gmsbase.TelemetryFeatures;

import tasks.TelemetryTask;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

public final class ClientTelemetryApi extends GoogleApi {

    public static final Api API;

    public ClientTelemetryApi(Context context, Api api, Api.ApiOptions apiOptions, GoogleApi.Settings settings) {
        super(context, api, apiOptions, settings);
    }

    public final TelemetryTask sendTelemetry(TelemetryData telemetryData) {
        RequestBuilder.Builder builder = new RequestBuilder.Builder();
        builder.autoResolveMissingFeatures = true;
        builder.methodKey = 0;
        builder.features = new Feature[]{TelemetryFeatures.TELEMETRY_FEATURE};
        builder.autoResolveMissingFeatures = false;
        // The TelemetryData is carried by BaseClientCallback, which the request holds as its call.
        builder.call = new BaseClientCallback(telemetryData);
        return this.c(2, new TelemetryRequest(builder, builder.features, builder.autoResolveMissingFeatures, builder.methodKey));
    }

    static {
        // Built once when the class loads and shared by every instance.
        Api.ClientKey clientKey = new Api.ClientKey();
        TelemetryClientFactory telemetryClientFactory = new TelemetryClientFactory();
        API = new Api(
                "ClientTelemetry.API",
                telemetryClientFactory,
                clientKey);

    }
}
