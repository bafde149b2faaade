package request;

/**
 * Review-order target registered by the conditional-order fragment on its host. Callers cast it back to ConditionalOrderTypeFragment, so it declares no members.
 */
public interface ConditionalReviewOrderClickListener {
}
