package ch.dalranex.esmartlive.newui.ui.common;

/**
 * Defines info about a button to show at header
 *
 * Data class Defines info about a button to show on header
 */
public final class HeaderExtraButtonInfo {
  /**
   * Stores flag which indicates the visibility of this button
   */
  private final boolean visible;
  /**
   * Stores resource image for this button
   */
  private final int iconResourceId;

  /**
   * Constructor for this data class
   * @param visible {@code True} if this is visible, {@code false} otherwise
   * @param iconResourceId The resource id of the icon to show on this button
   */
  public HeaderExtraButtonInfo(boolean visible, int iconResourceId) {
    // Both fields are final, so an instance never changes once built.
    this.visible = visible;
    this.iconResourceId = iconResourceId;
  }

  /** Getter for iconResourceId */
  public final int getIconResourceId() {
    return iconResourceId;
  }

  /** Getter for visible */
  public final boolean isVisible() {
    return visible;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // Equality uses the same two fields as hashCode.
    if (!(other instanceof HeaderExtraButtonInfo)) return false;
    HeaderExtraButtonInfo otherInfo = (HeaderExtraButtonInfo) other;
    if (visible != otherInfo.visible) return false;
    if (iconResourceId != otherInfo.iconResourceId) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Example: visible true gives 1231, so the hash is 31 * 1231 + iconResourceId = 38161 +
    // iconResourceId.
    int result = Boolean.hashCode(visible);
    result = 31 * result + iconResourceId;
    return result;

  }
  
  @Override
  public String toString() {
    return "HeaderExtraButtonInfo(visible=" + visible + ", iconResourceId=" + iconResourceId + ")";
  }
}
