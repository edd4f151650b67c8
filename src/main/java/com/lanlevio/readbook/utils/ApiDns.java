/*
 * Resolves host names for OkHttp through the system resolver and reorders the results so IPv4
 * addresses come before IPv6 ones.
 */
package com.lanlevio.readbook.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public class ApiDns implements Dns {

    @Override
    public List<InetAddress> lookup(String host) throws UnknownHostException {
        // 当主机名为空时抛出UnknownHostException 异常
        if (host == null)
            throw new UnknownHostException("hostname == null");
        try {
           // 如果主机 IP 地址存在的话，返回所有的IP地址（IPv4 地址排在前面），否则抛出一个UnknownHostException异常
            List<InetAddress> result = new ArrayList<>();
            InetAddress[] allByName = InetAddress.getAllByName(host);
            for (InetAddress dnsQuery : allByName) {
                if (dnsQuery instanceof Inet4Address) {
                    // Inserting at the front reverses the IPv4 order: [v4a, v6a, v4b] becomes
                    // [v4b, v4a, v6a].
                    result.add(0, dnsQuery);
                } else {
                    result.add(dnsQuery);
                }
            }
            return result;
        } catch (NullPointerException e) {
            // The Dns contract allows only UnknownHostException, so a NullPointerException from
            // the lookup is rethrown as one, with the original as its cause.
            UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour");
            unknownHostException.initCause(e);
            throw unknownHostException;
        }
    }
}
