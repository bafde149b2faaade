package vkycrequest;

/**
 * The "extras" object of the VKYC start request. VKYCActivity sends it empty, as {}.
 */
public final class RequestExtras {
}
