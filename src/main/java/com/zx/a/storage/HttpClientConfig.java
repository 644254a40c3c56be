/*
 * Copies HTTP client settings from a mutable Builder into final fields, once, at construction. The
 * Builder supplies a default for every setting except the TLS socket factory. The constructor
 * refuses a config in which any interceptor is null.
 */
package com.zx.a.storage;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import protect.strings.StringDecoder;

public class HttpClientConfig {
	public final Dispatcher dispatcher;

	public final List<Interceptor2> interceptors;

	public final SSLSocketFactory sslSocketFactory;
	public final HostnameVerifier hostnameVerifier;
	public final boolean retryOnConnectionFailure;
	public final int connectTimeout;

	public final int readTimeout;

	public HttpClientConfig(Builder builder) {
		this.dispatcher = builder.dispatcher;
		// The interceptor list passes through IoUtils.copyOf before it is stored, and the null
		// check below runs on that result.
		this.interceptors = IoUtils.copyOf(builder.interceptors);

		this.sslSocketFactory = builder.sslSocketFactory;
		this.hostnameVerifier = builder.hostnameVerifier;

		this.retryOnConnectionFailure = builder.retryOnConnectionFailure;

		this.connectTimeout = builder.connectTimeout;
		this.readTimeout = builder.readTimeout;

		// A null interceptor makes construction fail, and the whole list is appended to the
		// message.
		if (interceptors.contains(null))
			throw new IllegalStateException(StringDecoder.decode("OQIbG1ceGQMSBRQSBwMYBU1X") + interceptors);
	}

	public static final class Builder {
		public final List<Interceptor2> interceptors = new ArrayList<>();
		/**
		 * Each Builder makes its own Dispatcher, so configs from different Builders share queues
		 * and pools only when one is assigned.
		 */
		public Dispatcher dispatcher = new Dispatcher();
		/**
		 * There is no default, so this stays null unless it is set.
		 */
		public SSLSocketFactory sslSocketFactory;
		public HostnameVerifier hostnameVerifier = DefaultHostnameVerifier.INSTANCE;
		public boolean retryOnConnectionFailure = true;
		/**
		 * Both timeouts default to 7000, and retrying on connection failure defaults to on.
		 */
		public int connectTimeout = 7000;
		public int readTimeout = 7000;
	}
}
