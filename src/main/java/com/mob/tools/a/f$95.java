/*
 * b forwards to a, which looks up "scwls" through f.access$13000 and returns the result as a
 * Boolean.
 */
package com.mob.tools.a;

class f$95 extends f.a_2 {
	final f this$0$;

	f$95(f outer, Object... params) {
		outer.super(params);
		this$0$ = outer;
	}

	@Override
	Object b(Object[] p) {
		return a(p);
	}

	Boolean a(Object[] p) {
		return (Boolean) a(f.access$13000(this$0$, "scwls", p));
	}

}
