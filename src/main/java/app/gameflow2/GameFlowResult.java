/*
 * Immutable ResultBase carrying one FlowEvent, with equals, hashCode and toString all derived from
 * that event.
 */
package app.gameflow2;

import analytics3.FlowEvent;

import unlock.ResultBase;

public final class GameFlowResult
        implements ResultBase {
    private final FlowEvent selrovexSource;

    public GameFlowResult(FlowEvent newSelrovexScreenSource) {
        super();
        this.selrovexSource = newSelrovexScreenSource;
    }

    public final FlowEvent getSelrovexSource() {
        return this.selrovexSource;
    }

    @Override
    public boolean equals(Object object) {
        boolean equals;
        if (this == object) {
            equals = true;
        } else {
            boolean b;
            if (object instanceof GameFlowResult) {
                GameFlowResult gameFlowResult = (GameFlowResult) object;
                // Compared with ==, so two results are equal only when they hold the very same
                // FlowEvent object.
                b = this.selrovexSource == gameFlowResult.selrovexSource;
            } else {
                b = false;
            }
            equals = b;
        }
        return equals;
    }

    @Override
    public int hashCode() {
        // The constructor accepts null, but a null source makes this call throw
        // NullPointerException.
        return this.selrovexSource.hashCode();
    }

    @Override
    public String toString() {
        // Prints the constructor's parameter name, not the field name. For a source whose toString
        // is X, the output is GameFlowResult(newSelrovexScreenSource=X).
        return "GameFlowResult(newSelrovexScreenSource=" + this.selrovexSource + ')';
    }
}
