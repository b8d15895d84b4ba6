/*
 * Parses one raw reply for the bill page and updates the UI. A bill reply is unpacked into HTML
 * for the WebView, and a confirmation reply becomes a success or failure toast. Because it touches
 * views, it has to run on the UI thread.
 */
package com.wellebex.winner.application.hsactivity.trade.strait;

import com.wellebex.armo.sdk.common.busi.trade.other.OtherBillQuery;
import com.wellebex.armo.sdk.common.busi.trade.other.OtherClientBillPacket;
import com.wellebex.winner.util.Base64Coder;
import com.wellebex.winner.util.CommonUtils;

import java.io.UnsupportedEncodingException;

class BillResponseTask implements Runnable
{

    private final StraitBillActivity straitBillActivity;
    /**
     * The reply's function number, which chooses the packet class that decodes data.
     */
    final int type;
    final byte[] data;

    BillResponseTask(StraitBillActivity straitBillActivity, int type, byte[] array)
    {
        this.straitBillActivity = straitBillActivity;
        this.type = type;
        data = array;
    }

    @Override
    public void run()
    {

        // This type is decoded with OtherClientBillPacket, the class the search button sends.
        if (type == 1521)
        {
            try
            {
                OtherClientBillPacket packet;

                packet = new OtherClientBillPacket(data);
                // the check table is decoded, then LZO-decompressed into GBK html
                byte[] bt = packet.getCheckTabData().replaceAll("-", "=").replaceAll("\n", "").getBytes();
                byte[] tdata = Base64Coder.decode(bt);
                // The output buffer is ten times the compressed length. outLen passes that
                // capacity to the safe decompressor and comes back as the decompressed length.
                byte[] outBuf = new byte[tdata.length * 10];
                org.jvcompress.util.MInt outLen = new org.jvcompress.util.MInt();
                outLen.v = outBuf.length;
                org.jvcompress.lzo.MiniLZO.lzo1x_decompress_safe(tdata, tdata.length, outBuf, outLen);

                // outLen.v bounds the string, so unused tail bytes of outBuf are not decoded. For
                // example, 300 compressed bytes give a 3000-byte buffer, and if 2100 bytes come
                // out, only those 2100 become text.
                String url = "<html>" + new String(outBuf, 0, outLen.v, "GBK") + "</html>";
                // The text is already a Java string, so the charset passed to loadData tells
                // WebView how to read it and says nothing about the GBK source.
                this.straitBillActivity.webView.loadData(url, "text/html; charset=UTF-8", null);
                // OK is enabled only on this path, so a decoding exception leaves it disabled.
                this.straitBillActivity.okButton.setEnabled(true);

            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }

        }
        else if (type == 1008)
        {
            OtherBillQuery confirmQueryPack = new OtherBillQuery(data);
            // Success is an error number that is empty, "0", or the literal text "null". Anything
            // else shows the error info after the failure prefix.
            if(CommonUtils.isEmpty(confirmQueryPack.getErrorNo())|| "0".equals(confirmQueryPack.getErrorNo())|| confirmQueryPack.getErrorNo().equals("null")){
            	CommonUtils.showToast(straitBillActivity, "确认成功");
            }else{
            	CommonUtils.showToast(straitBillActivity, "确认失败。" + confirmQueryPack.getErrorInfo());
            }
        }

    }
}
