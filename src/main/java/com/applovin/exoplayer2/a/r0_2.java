/*
 * Serves as a task listener, a memoizable function and a p_2.a_2 callback over the same two stored
 * objects, each method casting them to what its handler needs. Only process returns a computed
 * value. execute runs Collector.collectAll for its side effect and always returns null.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.l.p_2;
import com.koushikdutta.quack.JavaObject;
import com.koushikdutta.quack.MemoizeFunc;

import collect.Collector;

import java.lang.reflect.Method;

public final class r0_2 implements p_2.a_2, tasks.TaskRunner.Listener, MemoizeFunc {
    public final Object target;
    public final Object values;

    public r0_2(Object obj, Object obj2) {
        this.target = obj;
        this.values = obj2;
    }

    @Override // tasks.TaskRunner.Listener
    public final Object execute() {
        Collector.collectAll((Collector) this.target, (Iterable) this.values);
        return null;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        a_2.H((b_2.a_2) this.target, (e_2) this.values, (b_2) obj);
    }

    @Override // com.koushikdutta.quack.MemoizeFunc
    public final Object process() {
        return JavaObject.e((Method[]) this.target, (String) this.values);
    }
}
