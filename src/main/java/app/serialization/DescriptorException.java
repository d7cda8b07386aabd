/*
 * Unchecked exception carrying a message and, optionally, a nested exception passed on to
 * RuntimeException as its cause.
 */
package app.serialization;

public final class DescriptorException extends RuntimeException {

  public DescriptorException(String errorMessage) {
    super(errorMessage);
  }

  public DescriptorException(String errorMessage, Exception nestedException) {
    super(errorMessage, nestedException);
  }
}
