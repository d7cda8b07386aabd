package app.di4;

/**
 * Has no members; the ad factories only hold it.
 */
public class AdModule {}
