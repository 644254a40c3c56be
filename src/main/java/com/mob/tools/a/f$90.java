/*
 * b forwards to a, which looks up "gcmsd" through f.access$13000 and returns the result as an
 * Integer.
 */
package com.mob.tools.a;

class f$90 extends f.a_2 {
	final f this$0$;

	f$90(f outer, Object... params) {
		outer.super(params);
		this$0$ = outer;
	}

	@Override
	Object b(Object[] p) {
		return a(p);
	}

	Integer a(Object[] p) {
		return (Integer) a(f.access$13000(this$0$, "gcmsd", p));
	}

}
