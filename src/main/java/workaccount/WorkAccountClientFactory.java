/*
 * Serves as the client builder registered in WorkAccount.API. When a connection is set up,
 * buildClient wraps the context, looper, client settings and the two connection callbacks into a
 * new zzam client; the empty options are not passed on.
 */
package workaccount;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth.zzam;

/**
 * Builds the client behind {@link WorkAccount#API}.
 */
public final class WorkAccountClientFactory extends Api.AbstractClientBuilder<zzam, Api.ApiOptions.NoOptions>
{
    @Override
    public final zzam buildClient(Context context, Looper looper, ClientSettings clientSettings, Api.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedStateListener)
    {
        return new zzam(context, looper, clientSettings, connectionCallbacks, connectionFailedStateListener);
    }
}
