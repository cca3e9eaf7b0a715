package com.hzy.android.lxj.toolkit.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class LocalizationUtil {
	/**
	 * Files live under the app's data folder, in bean/; for pathName "user" the file is
	 * bean/user.txt in that folder.
	 */
	private static String format = "%s/bean/%s.txt";

	/**
	 * Returns null when the file is absent or anything fails while reading. The cast is unchecked,
	 * so a stored object of another type only fails where the caller uses the result.
	 */
	public static <T extends Serializable> T get(String pathName) {
		T t = null;
		try {
			// 得到文件
			String fileName = String.format(format, AppManager.getApplication().getApplicationInfo().dataDir, pathName);
			File file = new File(fileName);
			if (!file.exists()) {
				t = null;
			} else {

				// 获取文件字节输入流, closed also when reading fails
				try (FileInputStream fis = new FileInputStream(file)) {
					// 将字节输入流封装成对象输入流
					ObjectInputStream ois = new ObjectInputStream(fis);

					// 读取对象
					t = (T) ois.readObject();

					// 关闭流
					ois.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			t = null;
		}

		return t;
	}

	/**
	 * Replaces any earlier file for pathName. Errors are printed and swallowed, so the caller gets
	 * no failure signal.
	 */
	public static <T extends Serializable> void save(T bean, String pathName) {
		// 得到文件
		String fileName = String.format(format, AppManager.getApplication().getApplicationInfo().dataDir, pathName);
		
		FileOutputStream fos = null;
		try {
			File file = new File(fileName);
			
			// 如果文件所在的文件夹不存在，自动创建文件夹
			file.getParentFile().mkdirs();
			
			// 如果之前存在，删除之前的文件
			if (file.exists()) {
				file.delete();
			}
			
			// 获取文件输出流对象，并且创建好文件
			fos = new FileOutputStream(file);
			
			// 将文件输出流封装成对象输出流
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			
			// 写出对象
			oos.writeObject(bean);
			// 刷新数据
			oos.flush();
			
			// 关闭流
			oos.close();
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			// Closes the raw stream even when an exception skipped oos.close().
			if (fos!=null) {
				try {
					fos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
