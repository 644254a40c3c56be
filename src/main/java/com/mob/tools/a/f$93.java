/*
 * b forwards to a, which passes "wmcwi" and the arguments through f.access$13000 and casts the
 * result to a raw HashMap.
 */
package com.mob.tools.a;

import java.util.HashMap;

class f$93 extends f.a_2 {
	final f this$0$;

	f$93(f outer, Object... params) {
		outer.super(params);
		this$0$ = outer;
	}

	@Override
	Object b(Object[] p) {
		return a(p);
	}

	HashMap a(Object[] p) {
		return (HashMap) a(f.access$13000(this$0$, "wmcwi", p));
	}

}
