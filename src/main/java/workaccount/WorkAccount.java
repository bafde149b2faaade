package workaccount;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.account.WorkAccountApi;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.auth.zzal;
import com.google.android.gms.internal.auth.zzam;

/**
 * Entry points for the work account API.
 */
public final class WorkAccount {

  /**
   * The key and builder are handed to the Api constructor together; each connection to
   * WorkAccount.API builds its client through them.
   */
  private static final Api.ClientKey<zzam> clientKey = new Api.ClientKey<zzam>();

  /**
   * Declared above API on purpose: static fields initialize in order, so moving this below API
   * would pass a null builder.
   */
  private static final Api.AbstractClientBuilder<zzam, Api.ApiOptions.NoOptions> clientBuilder = new WorkAccountClientFactory();

  /**
   * Base client API, registered as "WorkAccount.API".
   */
  @NonNull public static final Api<Api.ApiOptions.NoOptions> API = new Api<Api.ApiOptions.NoOptions>("WorkAccount.API", clientBuilder, clientKey);

  /**
   * Client interface for the work account.
   */
  @Deprecated @NonNull public static final WorkAccountApi WorkAccountApi = new zzal();

}
