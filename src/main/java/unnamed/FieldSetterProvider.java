/*
 * Action whose get() writes 5 into the value of the holder that source returns for index, then
 * returns null.
 */
package unnamed;

public final class FieldSetterProvider implements Action {
    public final ErrorHandler source;
    public final int index;

    public FieldSetterProvider(ErrorHandler source, int index) {
        this.source = source;
        this.index = index;
    }

    @Override
    public final Object get() {
        this.source.getHolder(this.index).holder.value = 5;
        return null;
    }
}
