/*
 * a() needs source.K() plus either a positive G() or F(), or both J() and I().G().
 */
package unnamed;

public final class LoadMoreGate extends f22 {
  public final q32 source;

  public LoadMoreGate(q32 source) {
    this.source = source;
  }

  @Override
  public boolean a() {
    return source.K() && (source.G() > 0 || source.F() > 0 || (source.J() && source.I().G()));
  }
}
