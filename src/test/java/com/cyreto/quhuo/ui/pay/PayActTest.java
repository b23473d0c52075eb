package com.cyreto.quhuo.ui.pay;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.cyreto.quhuo.host.AppHost;
import com.cyreto.quhuo.host.Backend;
import com.cyreto.quhuo.ui.TabHomeActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Buying VIP, offered when a non-VIP user with ten videos publishes: the order, then Alipay or WeChat Pay, which here are services that answer unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayActTest {
    private AppHost host;

    @Before
    public void openPay() throws Exception {
        host = new AppHost();
        host.launch();
        host.step("dialog 确定");
        host.logIn("13800000004", "123456");
        // Not VIP ("2") with ten videos: publishing offers VIP, which opens the payment screen.
        host.step("tap ivPublish");
        assertTrue(AppHost.texts(host.dialog().getWindow().getDecorView()).contains("您还不是VIP，只有VIP可以发布高清视频"));
        host.step("dialog 成为VIP");
        assertTrue(host.top() instanceof PayAct);
        // The user scrolls down to the payment methods and the pay button below the products.
        RecyclerView list = (RecyclerView) host.find("rvCommonRefresh");
        assertTrue(list.getAdapter().getItemCount() > 1);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void payingWithAlipayEndsUnpaidAndTheUserStaysWithoutVip() throws Exception {
        host.step("tap tvSubmit");
        host.settle(500);
        String order = host.server.lastOrderCode();
        assertNotNull(order);
        assertTrue(host.top() instanceof PayAct);
        assertEquals("2", Backend.user(host, "104").getString("is_vip"));
        assertEquals("订单未支付", Backend.post(host, "request_code", "30022", "order_code", order).getString("msg"));
    }

    @Test
    public void anAlipayPaymentThatGoesThroughMakesTheUserVipAndReturnsHome() throws Exception {
        PayTask.setNextResultStatusForTest("9000");
        host.find("tvSubmit").performClick();
        // Alipay's notice reaches the backend while the app waits for the SDK's answer.
        long end = System.currentTimeMillis() + 5000;
        while (host.server.lastOrderCode() == null && System.currentTimeMillis() < end) Thread.sleep(10);
        host.server.setOrderPaid(host.server.lastOrderCode());
        host.settle(800);
        assertTrue(host.top() instanceof TabHomeActivity);
        assertEquals("1", Backend.user(host, "104").getString("is_vip"));
    }

    @Test
    public void payingWithWechatSendsTheServersPrepayIdAndStaysUnpaid() throws Exception {
        host.find("rbWinxin").performClick();
        host.step("tap tvSubmit");
        host.settle(500);
        PayReq req = (PayReq) WXAPIFactory.lastRequest();
        assertEquals("prepay" + host.server.lastOrderCode(), req.prepayId);
        assertTrue(host.top() instanceof PayAct);
        assertEquals("2", Backend.user(host, "104").getString("is_vip"));
    }
}
