/*
 * b forwards to a, which looks up "golgu" through f.access$13000 and returns the result as a
 * String.
 */
package com.mob.tools.a;

class f$99 extends f.a_2 {
	final f this$0$;

	f$99(f outer, Object... params) {
		outer.super(params);
		this$0$ = outer;
	}

	@Override
	Object b(Object[] p) {
		return a(p);
	}

	String a(Object[] p) {
		return (String) a(f.access$13000(this$0$, "golgu", p));
	}

}
