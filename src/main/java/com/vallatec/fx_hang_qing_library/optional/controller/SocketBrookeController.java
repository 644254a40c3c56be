/*
 * Keeps one socket connection to a fixed host and port alive through TCPClientBrooke.client by
 * running every connect, send and keep-alive step on one background HandlerThread. Message 0x1001
 * reconnects and sends the login packet. Message 0x1000 is a tick, repeated every five seconds,
 * that checks the connection and heartbeat freshness and sends a heartbeat packet. Message 0x1002
 * writes a byte array. The public methods only post these messages, so the client is touched only
 * on the worker thread. Other code must feed heartbeat arrival times through setmSocketHeartTime,
 * or isHeartOK will fail and the tick will force reconnects.
 */
package com.vallatec.fx_hang_qing_library.optional.controller;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.vallatec.fx_hang_qing_library.FXMyApplication;
import com.vallatec.fx_hang_qing_library.optional.socket.TCPClientBrooke;
import com.vallatec.fx_hang_qing_library.optional.util.Logx;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils.ConstUtils;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils.Tcp_Conn_Controller;
import com.vallatec.fx_hang_qing_library.util_tool.NetworkUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pyg.enf1.StringDecoder;

public class SocketBrookeController {

  private static final String ip = ConstUtils.ISA;
  private static final int port = 8881;
  /**
   * Zero means no tick has run since the last (re)connect; the first tick after connecting sets
   * it, and 0x1001 resets it.
   */
  private double mSocketConnectTime = 0;
  /**
   * Used only to print mSocketConnectTime in the log.
   */
  private DecimalFormat decimalFormat;//格式化设置

  private SocketBrookeController() {
    decimalFormat = new DecimalFormat(StringDecoder.decode("VEc"), new DecimalFormatSymbols(Locale.US));//格式化设置
    // The worker thread is started here and is never quit in this class, so the handler stays
    // usable for the life of the singleton.
    mHandlerThread = new HandlerThread(StringDecoder.decode("JBgUHBIDNQUYGBwSNBgZAwUYGxsSBSgDHwUSFhM"));
    mHandlerThread.start();
    Looper looper = mHandlerThread.getLooper();
    mWorkHandler = new Handler(looper) {
      @Override
      public void handleMessage(Message msg) {
        try {
          switch (msg.what) {
            case 0x1000:
              // Clearing pending ticks first keeps at most one 0x1000 in the queue, even when
              // sendHeart triggers an extra immediate tick.
              mWorkHandler.removeMessages(0x1000);
              Logx.i(StringDecoder.decode("JBgUHBIDNQUYGBwSNBgZAwUYGxsSBVc_FhkTGxIFVzokMCgkODQ8MiMoOz4hMig_MjYlI1ceBDQYGRkSFANK") + isConnect() + StringDecoder.decode("Vx8SFgUDIx4aEko") + format_time.format(new Date(mSocketHeartTime)));
              if (TCPClientBrooke.client == null || !TCPClientBrooke.client.mConnected) {
                mWorkHandler.sendEmptyMessage(0x1001);
              } else {
                //判断连接时间
                if (mSocketConnectTime == 0d) {
                  // Stores the number obtained by parsing format_time's output for the current
                  // time; any nonzero value serves as the marker.
                  mSocketConnectTime = Double.parseDouble(format_time.format(new Date()));
                  Logx.i(StringDecoder.decode("JBgUHBIDNQUYGBwSNBgZAwUYGxsSBVc_FhkTGxIFVzokMCgkODQ8MiMoOz4hMig_MjYlI1caJBgUHBIDNBgZGRIUAyMeGhJK") + decimalFormat.format(mSocketConnectTime));
                } else {
                  //判断心跳超时
                  if (!isHeartOK()) {
                    //掉线，强制重新连接
                    TCPClientBrooke.client.mConnected = false;
                    mWorkHandler.sendEmptyMessage(0x1001);
                  }
                }
                send(Tcp_Conn_Controller.pantPackage());
              }
              // The tick always schedules itself again, so the cycle keeps running even while the
              // connection is down.
              mWorkHandler.sendEmptyMessageDelayed(0x1000, 5000);
              break;
            case 0x1001:
              // Collapses duplicate reconnect requests into this one run.
              mWorkHandler.removeMessages(0x1001);
              Logx.i(StringDecoder.decode("JBgUHBIDNQUYGBwSNBgZAwUYGxsSBVc_FhkTGxIFVzokMCgkIzYlIyg0ODk5MjQjKCQ4NDwyI1dGRkZXHgQ0GBkZEhQDSg") + isConnect() + StringDecoder.decode("Vx4EORIDNBgZGRIUAxITSg") + NetworkUtil.isNetworkConnected(FXMyApplication.getContext()));
              try {
                if (TCPClientBrooke.client == null || !TCPClientBrooke.client.mConnected) {
                  // The old socket is closed before any new client is created, so two connections
                  // are never open at once.
                  TCPClientBrooke.closeSocket();
                  if (!NetworkUtil.isNetworkConnected(FXMyApplication.getContext())) {
                    // Without a network the next tick comes in 3 seconds, sees no client and posts
                    // 0x1001 again, so it keeps retrying every 3 seconds until the network
                    // returns.
                    mWorkHandler.sendEmptyMessageDelayed(0x1000, 3000);
                  } else {
                    TCPClientBrooke.client = new TCPClientBrooke(ip, port);
                    mSocketConnectTime = 0d;
                    Logx.i(StringDecoder.decode("JBgUHBIDNQUYGBwSNBgZAwUYGxsSBVc_FhkTGxIFVzokMCgkIzYlIyg0ODk5MjQjKCQ4NDwyI1cUBRIWAxJXGBw"));
                    // Pending sends queued for the old connection are discarded before the login
                    // packet is queued, so login is the first write on the new socket.
                    mWorkHandler.removeMessages(0x1002);
                    send(Tcp_Conn_Controller.tcpLogin());
                    mWorkHandler.removeMessages(0x1000);
                    // Restarts the tick cycle so the first check comes 5 seconds after login.
                    mWorkHandler.sendEmptyMessageDelayed(0x1000, 5000);
                  }
                } else {
                  Logx.i(StringDecoder.decode("JBgUHBIDNQUYGBwSNBgZAwUYGxsSBVc_FhkTGxIFVzokMCgkIzYlIyg0ODk5MjQjKCQ4NDwyI1cWGwUSFhMOVwUCGRkeGRA"));
                }
              } catch (Throwable t) {
                t.printStackTrace();
              }
              Logx.i(StringDecoder.decode("JBgUHBIDNQUYGBwSNBgZAwUYGxsSBVc_FhkTGxIFVzokMCgkIzYlIyg0ODk5MjQjKCQ4NDwyI1dFRUVXHgQ0GBkZEhQDSg") + isConnect());
              break;
            case 0x1002:
              try {
                if(msg.obj != null){
                  byte b[] = (byte[])msg.obj;
                  Logx.i(StringDecoder.decode("JBgUHBIDNQUYGBwSNBgZAwUYGxsSBVc_FhkTGxIFVzokMCgkMjkzKDM2IzZXExYDFlkbEhkQAx9K") + b.length + StringDecoder.decode("Vx4ENBgZGRIUA0o") + isConnect());
                  // Bytes are dropped, not queued, when there is no connected client.
                  if (TCPClientBrooke.client != null && TCPClientBrooke.client.mConnected)
                    TCPClientBrooke.client.send(b);
                }
              } catch (Exception e) {
                e.printStackTrace();
                Logx.e(StringDecoder.decode("JBgUHBIDNQUYGBwSNBgZAwUYGxsSBVc_FhkTGxIFVzokMCgkMjkzKDM2IzZXMgUFGAVK") + e.getMessage());
              }
              // After a send while disconnected, one reconnect is scheduled 10 seconds later
              // unless one is already pending.
              if (!isConnect() && !mWorkHandler.hasMessages(0x1001))
                mWorkHandler.sendEmptyMessageDelayed(0x1001, 10000);
              break;
          }
        } catch (Exception e) {
          e.printStackTrace();
          Logx.e(StringDecoder.decode("JBgUHBIDNQUYGBwSNBgZAwUYGxsSBVc_FhkTGxIFVzIFBRgFSg") + e.getMessage());
        }
      }
    };
  }

  private static final String CLASS = "SocketBrookeController ";

  private final Handler mWorkHandler;
  private final HandlerThread mHandlerThread;



  private static SocketBrookeController s_Instance = null;

  public static SocketBrookeController getInstance() {
    if (SocketBrookeController.s_Instance == null) {
      synchronized (SocketBrookeController.class) {
        if (SocketBrookeController.s_Instance == null) {
          SocketBrookeController.s_Instance = new SocketBrookeController();
        }
      }
    }
    return SocketBrookeController.s_Instance;
  }

  /**
   * Entry point; nothing connects until this or a tick runs.
   */
  public void startConnect() {
    mWorkHandler.sendEmptyMessage(0x1001);
  }

  public void send(byte[] b) {
    mWorkHandler.obtainMessage(0x1002, b).sendToTarget();
  }

  /**
   * A zero delay runs a tick at once; the tick itself removes the already scheduled one, so the
   * five-second cycle is not doubled.
   */
  public void sendHeart() {
    mWorkHandler.sendEmptyMessageDelayed(0x1000, 0);
  }

  public static SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExM"));
  public static SimpleDateFormat format_time = new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExM_PxoaBAQ"), Locale.US);

  public double getSocketConnectTime() {
    return mSocketConnectTime;
  }

  public boolean isConnect() {
    return TCPClientBrooke.client != null && TCPClientBrooke.client.mConnected;
  }

  private long mSocketHeartTime = 0L;//长链接心跳下发的时间

  public long getmSocketHeartTime() {
    return mSocketHeartTime;
  }

  public void setmSocketHeartTime(final long mSocketHeartTime) {
    this.mSocketHeartTime = mSocketHeartTime;
  }

  /**
   * The heartbeat counts as fresh while less than 12 seconds have passed since it last arrived.
   * For example, a heartbeat at t passes a check at t+11s and fails at t+12s. With no heartbeat
   * ever recorded the time is 0, so the check fails.
   */
  public boolean isHeartOK() {
    final long now = System.currentTimeMillis();
    //下次心跳到上次心跳必须在一个窗口内，否则客户端认为掉线
    if (now - mSocketHeartTime < 12000L) {
      return true;
    }
    Logx.e(StringDecoder.decode("JBgUHBIDNQUYGBwSNBgZAwUYGxsSBVcUAgUFEhkDSg") + format_time.format(new Date(now)) + StringDecoder.decode("VxokGBQcEgM_EhYFAyMeGhJK") + format_time.format(new Date(mSocketHeartTime)));
    return false;
  }
}
