package app.mapping;

/**
 * Mapper is a function from EntityT to ResultT.
 */
public interface Mapper<EntityT, ResultT> {
  /**
   * One-way conversion; null handling is left to each implementation.
   */
  ResultT map(EntityT entity);
}
