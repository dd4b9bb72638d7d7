/*
 * Stand-in for the app's server: its data. One object holds every collection in memory; Gson fills
 * it from the seed file (the top-level keys are the field names), and the endpoints read and change
 * it. Fields the seed leaves out start empty.
 */
package com.bradenia.killdebug.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {

    public List<Account> accounts = new ArrayList<>();
    /** The app settings, by company name. */
    public Map<String, Config> config = new HashMap<>();
    public Version version = new Version();
    public List<Goods> goods = new ArrayList<>();
    public List<Feedback> feedback = new ArrayList<>();
    public List<LessonCategory> lessonCategories = new ArrayList<>();
    public List<Lesson> lessons = new ArrayList<>();
    /** Files served under /files/: the seed's text files by name, and the uploaded pictures. */
    public Map<String, String> pages = new HashMap<>();
    public Map<String, byte[]> uploads = new HashMap<>();
    /** The company's customers, newest first. */
    public List<Member> members = new ArrayList<>();
    public List<Item> memberTypes = new ArrayList<>();
    public List<Item> memberGrades = new ArrayList<>();
    public List<Item> memberRegions = new ArrayList<>();
    /** Live tokens and the account each belongs to. */
    public Map<String, Account> tokens = new HashMap<>();
    /** The service tasks, each with its customer and staff member (the statistics count them). */
    public List<Task> tasks = new ArrayList<>();
    /** The service ranges (服务范围) and labels (任务标签) a task is given. */
    public List<Item> serverTypes = new ArrayList<>();
    public List<Item> taskLabels = new ArrayList<>();
    /** The pest-risk evaluation a task may ask for. */
    public PestRisk pestRisk = new PestRisk();
    /** The task types the task list is filtered by; -1 is 全部. */
    public List<TaskType> taskTypes = new ArrayList<>();
    /** Each customer's device items (by customer id) that a task's device check covers. */
    public Map<String, List<Device>> memberDevices = new HashMap<>();

    // staff area (seed-staff.json): the staff, the department tree and the staff options
    public List<Staff> staff = new ArrayList<>();
    public List<Department> departments = new ArrayList<>();
    public StaffTypes staffTypes = new StaffTypes();

    public static class Staff {
        public String id;
        public String name;
        public String pwd;
        public String mobile;
        public String workNum;
        public int status;
        public List<String> departmentId = new ArrayList<>();
        public int job;
        /** Comma-joined identity ids, e.g. "1,2". */
        public String identity;
        public String ruleId;
    }

    public static class Department {
        public int id;
        public String name;
        public List<Department> children = new ArrayList<>();
    }

    public static class StaffTypes {
        public OptionGroup job = new OptionGroup();
        public OptionGroup identity = new OptionGroup();
        public List<Rule> rules = new ArrayList<>();
    }

    /** Options to choose from; type 0 allows one. */
    public static class OptionGroup {
        public int type;
        public List<Option> values = new ArrayList<>();
    }

    public static class Option {
        public int id;
        public String name;
    }

    /** A role rule (permission). */
    public static class Rule {
        public String id;
        public String name;
    }

    public Account account(String username) {
        for (Account a : accounts) {
            if (a.username.equals(username)) {
                return a;
            }
        }
        return null;
    }

    public Staff staff(String id) {
        for (Staff s : staff) {
            if (s.id.equals(id)) {
                return s;
            }
        }
        return null;
    }

    /** The staff whose name holds the keyword (all for ""), as {id, name}. */
    public List<Item> staffNamed(String keyword) {
        List<Item> found = new ArrayList<>();
        for (Staff s : staff) {
            if (s.name.contains(keyword)) {
                Item item = new Item();
                item.id = s.id;
                item.name = s.name;
                found.add(item);
            }
        }
        return found;
    }

    /** The name of the item with the id, or "" when there is none. */
    public static String name(List<Item> items, String id) {
        for (Item o : items) {
            if (o.id.equals(id)) {
                return o.name;
            }
        }
        return "";
    }

    public Member member(String id) {
        for (Member m : members) {
            if (m.id.equals(id)) {
                return m;
            }
        }
        return null;
    }

    /** One more than the largest customer id. */
    public int nextMemberId() {
        int max = 0;
        for (Member m : members) {
            max = Math.max(max, Integer.parseInt(m.id));
        }
        return max + 1;
    }

    public static class Account {
        public String username;
        public String password;
        public String name;
        public String logo;
        public String department;
        public String mobile;
        public String company;
        public String introduceUrl;
        public int showVideo;
        /** The push registration id the last login sent. */
        public String pushId;
    }

    public static class Config {
        public int watermark;
        public int showVideoBoss;
        public int showVideoStaff;
    }

    public static class Version {
        public int versionCode;
        public String versionName;
        public boolean forceUpdate;
        public String currentVersionDesc;
        public String apkDownLoadUrl;
    }

    public static class Goods {
        public String goodsName;
        public String goodsInfo;
        public String goodsCover;
        public String userName;
        public String path;
    }

    public static class LessonCategory {
        public String id;
        public String name;
    }

    public static class Lesson {
        public String id;
        public String categoryId;
        public String title;
        public String intro;
        public String detail;
        public String logo;
        public String cover;
        public String video;
        /** Shown among the top lessons. */
        public boolean top;
    }

    public static class Task {
        public String id;
        public String memberId;
        public String memberName;
        public String staffId;
        public String staffName;
        /** yyyy-MM-dd */
        public String date;
        public float expectHours;
        public float actualHours;
        /** 0 待接受, 1 已接受, 2 进行中, 3 已提交报告, 4 已完成 */
        public int status;
        /** The customer's comment: 1 satisfied, 0 not satisfied, null none yet. */
        public Integer comment;
        /** 任务名称 and 任务编号 */
        public String name;
        public String code;
        /** 0 单次任务, 1 循环任务 */
        public int type;
        /** The ids of its service range and label. */
        public String rangeId;
        public String labelId;
        /** The co-workers' staff ids. */
        public List<String> workerIds = new ArrayList<>();
        /** HH:mm */
        public String startTime;
        public String endTime;
        /** The parts of the service and its report that are on (1): brief, materials, risks, photos, devices. */
        public int briefSwitch;
        public int materialSwitch;
        public int riskSwitch;
        public int photoSwitch;
        public int deviceSwitch;
        /** The keys of the customer's device items this task checks. */
        public List<String> devices = new ArrayList<>();
        public String content;
        /** Pest-risk evaluation on (1) and the option's key. */
        public int pestEva;
        public String pestOption;
        /** The service report. */
        public Brief brief;
        public List<DeviceCheck> deviceChecks = new ArrayList<>();
        public List<Material> materials = new ArrayList<>();
        public List<Risk> risks = new ArrayList<>();
    }

    public static class Brief {
        public String serviceContent;
        public String followAdvice;
    }

    /** A device group's checks: one result row per device under the headers (checkType 1: yes/no values). */
    public static class DeviceCheck {
        public String name;
        public String subName;
        public int checkType;
        public List<String> headers = new ArrayList<>();
        public List<List<String>> results = new ArrayList<>();
    }

    public static class Material {
        public String name;
        public String registrationNo;
        public String component;
        public String mixRatio;
        public String target;
        public String useWay;
        public String handleArea;
        public String amount;
        public String unit;
        public String useAddress;
        public String remarks;
    }

    public static class Risk {
        public String id;
        public String findTime;
        public String riskVermin;
        public String riskType;
        public String riskLevel;
        public int followCount;
        public String position;
        public String description;
        public String suggest;
    }

    /** A key and a name: a customer's device item, or a pest-risk option. */
    public static class Device {
        public String key;
        public String name;
    }

    public static class PestRisk {
        /** 1: new tasks may ask for an evaluation. */
        public int evaEnabled;
        public List<Device> options = new ArrayList<>();
    }

    public static class TaskType {
        public int id;
        public String name;
    }

    public static class Feedback {
        public String username;
        public String question;
        public long time;

        Feedback(String username, String question, long time) {
            this.username = username;
            this.question = question;
            this.time = time;
        }
    }

    /** A customer. status: 0 待激活, 1 正常, 2 禁用; the switches are 1 on, 0 off. */
    public static class Member {
        public String id;
        public String name;
        public String address;
        public String pwd;
        public int status;
        public String mobile;
        public String contact;
        public String typeId;
        public String gradeId;
        public String regionId;
        public int reportCheck;
        public int openCustomer;
        public int customerSign;
        public int staffSign;
        public int comment;
        public List<String> staffIds = new ArrayList<>();
    }

    /** An id and a name to choose. */
    public static class Item {
        public String id;
        public String name;
    }
}
