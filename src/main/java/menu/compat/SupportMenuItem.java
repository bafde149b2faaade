package menu.compat;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Defines the interface for compatibility to access the functionality of a
 * {@link MenuItem}.
 */
public interface SupportMenuItem extends MenuItem {
    public static final int SHOW_AS_ACTION_NEVER = 0;
    public static final int SHOW_AS_ACTION_IF_ROOM = 1;
    public static final int SHOW_AS_ACTION_ALWAYS = 2;
    /**
     * WITH_TEXT and COLLAPSE_ACTION_VIEW are single-bit flags combined with one of NEVER, IF_ROOM
     * or ALWAYS. For example, IF_ROOM | WITH_TEXT is 5.
     */
    public static final int SHOW_AS_ACTION_WITH_TEXT = 4;
    public static final int SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW = 8;

    /**
     * The modifier ints in these shortcut methods are KeyEvent meta-state masks. The chars set the
     * keys that trigger the item.
     */
    @Override
    @NonNull
    MenuItem setAlphabeticShortcut(char alphaChar, int alphaModifiers);
    @NonNull
    @Override MenuItem setShortcut(char numericChar, char alphaChar, int numericModifiers, int alphaModifiers);
    @Override
    int getAlphabeticModifiers();
    @NonNull
    @Override MenuItem setNumericShortcut(char numericChar, int numericModifiers);
    @Override
    int getNumericModifiers();

    @NonNull
    @Override MenuItem setIconTintList(@Nullable ColorStateList tint);
    @Override
    @Nullable ColorStateList getIconTintList();

    @NonNull
    @Override MenuItem setIconTintMode(PorterDuff.Mode tintMode);

    @Override
    @Nullable PorterDuff.Mode getIconTintMode();

    /**
     * Sets an {@link androidx.core.view.ActionProvider} on this menu item.
     *
     * @param provider The provider to set
     * @return This Item so additional setters can be called.
     */
    @NonNull
    SupportMenuItem setSupportActionProvider(@Nullable androidx.core.view.ActionProvider provider);

    /**
     * Gets the {@link androidx.core.view.ActionProvider} previously set on this menu item using
     * {@link #setSupportActionProvider(androidx.core.view.ActionProvider)}.
     *
     * @return The action provider set by {@link #setSupportActionProvider(androidx.core.view.ActionProvider)}
     * @see #setSupportActionProvider(androidx.core.view.ActionProvider)
     */
    @Nullable
    androidx.core.view.ActionProvider getSupportActionProvider();

    /**
     * The return type is narrowed to SupportMenuItem, so a chain of calls keeps access to the
     * compat setters declared here.
     */
    @NonNull
    SupportMenuItem setContentDescription(CharSequence contentDescription);

    CharSequence getContentDescription();

    @NonNull
    SupportMenuItem setTooltipText(CharSequence tooltipText);

    CharSequence getTooltipText();
}
