package listeners;

/**
 * Type of RemittanceStatusAdapter's click listener field. The adapter casts the stored object to
 * CommonOnBoardingActivity and calls onRemittanceItemClick on it, so the type itself declares no
 * method.
 */
public interface ItemClickListener {
}
