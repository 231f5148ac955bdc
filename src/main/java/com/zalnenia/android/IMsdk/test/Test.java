/*
 * Starts the load test: it reads ./conf/sdk.properties, then starts threadNum sdkThread instances
 * that share that Properties object, pausing intervalTime milliseconds between starts.
 */
package com.zalnenia.android.IMsdk.test;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class Test {
	public static void main(String[] args) throws InterruptedException, IOException {
		FileInputStream in = new FileInputStream("./conf/sdk.properties");
		//读入配置文件
		Properties p = new Properties();
		try{
			p.load(in);
		}catch(IOException e){
			e.printStackTrace();
		}
		//获取需要运行的线程数threadNum
		int threadNum = Integer.parseInt(p.getProperty("threadNum"));
		for(int i = 0 ; i < threadNum ; i++){
			sdkThread st = new sdkThread(p);
			st.start();
			Thread.sleep(Long.parseLong(p.getProperty("intervalTime")));
		}
		
	}
}
