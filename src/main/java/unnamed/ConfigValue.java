/*
 * Wraps a raw string and a type code, converting the string on demand to a double, long, String or
 * boolean. A type of 0 makes each conversion return a default (0.0, 0, "" or false) without
 * looking at the string. For any other type, the numeric and boolean conversions get the text
 * trimmed through asString. So a null string raises IllegalArgumentException, and so does text
 * that does not parse, with the trimmed text in the message.
 */
package unnamed;

public class ConfigValue implements ValueReader {

  private static final int UNSET = 0;

  public final String value;
  public final int type;

  public ConfigValue(final String value, final int type) {
    this.value = value;
    this.type = type;
  }

  @Override
  public double asDouble() {
    if (type == UNSET) return 0.0;
    final String valueStr = getTrimmedString();

    try {
      return Double.valueOf(valueStr);
    } catch (NumberFormatException e) {
      throw new IllegalArgumentException(
          String.format("[Value: %s] cannot be converted to a %s.", valueStr, "double"), e);
    }
  }

  @Override
  public String asString() {
    if (type == UNSET) {
      return "";
    }

    if (value == null) {
      throw new IllegalArgumentException(
          "Value is null, and cannot be converted to the desired type.");
    } else {
      return value;
    }
  }

  @Override
  public long asLong() {
    if (type == UNSET) return 0;
    final String valueStr = getTrimmedString();

    try {
      return Long.valueOf(valueStr);
    } catch (NumberFormatException e) {
      throw new IllegalArgumentException(
          String.format("[Value: %s] cannot be converted to a %s.", valueStr, "long"), e);
    }
  }

  @Override
  public boolean asBoolean() throws IllegalArgumentException {
    if (type == UNSET) return false;
    final String valueLowerCase = getTrimmedString();

    // The true pattern is tried first, and text matching neither pattern is rejected.
    boolean matchesPattern =
        BooleanPatterns.TRUE_PATTERN.matcher(valueLowerCase).matches();
    if (matchesPattern) {
      return true;
    } else {
      matchesPattern =
          BooleanPatterns.FALSE_PATTERN.matcher(valueLowerCase).matches();

      if (matchesPattern) {
        return false;
      } else {
        throw new IllegalArgumentException(
            String.format("[Value: %s] cannot be converted to a %s.", valueLowerCase, "boolean"));
      }
    }
  }

  @Override
  public int getType() {
    return type;
  }

  public final String getTrimmedString() {
    return asString().trim();
  }

}
