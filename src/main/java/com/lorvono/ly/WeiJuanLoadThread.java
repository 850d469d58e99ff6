package com.lorvono.ly;

import com.lorvono.bean.DonationBean;
import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads pagenum donation projects from the position start (newest first); the handler gets
 * message 1 with them, arg1 the position they start at.
 */
class WeiJuanLoadThread implements Runnable {
	private final WeiJuanActivity activity;
	private final int start;
	private final int pagenum;

	WeiJuanLoadThread(WeiJuanActivity activity, int start, int pagenum) {
		this.activity = activity;
		this.start = start;
		this.pagenum = pagenum;
	}

	@Override
	public void run() {
		List projects = new ArrayList();
		for (Object o : QueryBuilder.from("Content").table("microdonation").where("type", "eic", "microdonation")
				.where("my.deleted", "=", "0").orderBy("published", "@D")
				.offset(start).limit(pagenum).list()) {
			projects.add(bean((DataRecord) o));
		}
		activity.loadHandler.obtainMessage(1, start, 0, projects).sendToTarget();
	}

	/** A project of the store as the donation screens pass it on. */
	static DonationBean bean(DataRecord project) {
		DonationBean bean = new DonationBean();
		bean.setId(project.id);
		bean.setTitle(text(project, "projectname"));
		bean.setName(text(project, "benefit_name"));
		bean.setBirthDate(text(project, "benefit_birthday"));
		bean.setAddress(text(project, "benefit_address"));
		bean.setDescription(text(project, "description"));
		bean.setImageUrl(MyApp.imageUrlPrefix + text(project, "pageimage"));
		bean.setInitiator(text(project, "originator"));
		bean.setReceiver(text(project, "receiver"));
		bean.setTargetAmount(number(project, "targetamount"));
		bean.setRaisedAmount(number(project, "alreadyamount"));
		bean.setParticipantCount(number(project, "participantsnum"));
		bean.setShareCount(number(project, "sharenum"));
		bean.setEndDate(text(project, "donation_deadline"));
		bean.setStatus(text(project, "finalstatus"));
		bean.setEnableState(text(project, "status"));
		return bean;
	}

	static String text(DataRecord record, String field) {
		Object value = record.fields.get(field);
		return value == null ? "" : value.toString();
	}

	static String number(DataRecord record, String field) {
		String value = text(record, field);
		return value.length() == 0 ? "0" : value;
	}
}
