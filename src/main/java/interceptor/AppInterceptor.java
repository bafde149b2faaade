package interceptor;

import com.talvaren.android.rest_utility.ApplicationData;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Every request the app sends counts as activity: the idle time the resume check compares with
 * the session timeout starts again from now.
 */
public final class AppInterceptor implements Interceptor {

    private final ApplicationData applicationData;

    public AppInterceptor(ApplicationData applicationData) {
        this.applicationData = applicationData;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        applicationData.updateCurrentTime();
        return chain.proceed(chain.request());
    }
}
