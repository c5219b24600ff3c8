package com.ss.android.ugc.effectmanager.common.network;

import com.ss.android.ugc.effectmanager.common.NetRequest;
import java.io.InputStream;

/** The effect platform's network: runs one request and gives the body to read (the request learns its length). */
public interface NetworkClient {
    InputStream execute(NetRequest request) throws Exception;
}
