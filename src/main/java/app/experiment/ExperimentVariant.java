/*
 * The two arms of an experiment: the existing variant and the new one.
 */
package app.experiment;

public enum ExperimentVariant {
  OLD,
  NEW
}
